package com.evvivo.common.permission;

/**
 * Handed out by EvvivoSDK.getPermissionManager for the runtime permissions that the SDK needs.
 */
public interface PermissionManager {
}
