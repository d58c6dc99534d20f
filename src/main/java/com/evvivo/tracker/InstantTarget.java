package com.evvivo.tracker;

/**
 * The plane that an InstantTracker tracks.
 */
public interface InstantTarget extends Target {
}
