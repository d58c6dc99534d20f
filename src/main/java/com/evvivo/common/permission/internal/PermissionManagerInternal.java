/*
 * The concrete PermissionManager type; it declares no members of its own.
 */
package com.evvivo.common.permission.internal;

import com.evvivo.common.permission.PermissionManager;

public class PermissionManagerInternal implements PermissionManager {
}
