/*
 * Keeps the core plugin manager's pointer, set once at construction, behind the public
 * PluginManager interface.
 */
package com.evvivo.common.plugins.internal;

import com.evvivo.common.plugins.PluginManager;

public class PluginManagerInternal implements PluginManager {

    /**
     * The core's plugin manager.
     */
    private final long pluginManagerPtr;

    public PluginManagerInternal(long pluginManagerPtr) {
        this.pluginManagerPtr = pluginManagerPtr;
    }
}
