package com.evvivo.common.plugins;

/**
 * Handed out by EvvivoSDK.getPluginManager; it stands for the core's plugin manager.
 */
public interface PluginManager {
}
