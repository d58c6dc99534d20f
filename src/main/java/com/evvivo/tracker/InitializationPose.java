package com.evvivo.tracker;

/**
 * Where an InstantTracker would place its plane if tracking started now.
 */
public interface InitializationPose extends Target {
}
