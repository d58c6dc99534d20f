package com.evvivo.common.annotations.internal;

/**
 * Marks a member that the SDK uses internally; it may change without notice.
 */
public @interface InternalApi {
}
