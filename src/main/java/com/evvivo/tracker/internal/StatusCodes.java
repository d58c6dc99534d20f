/*
 * Groups four public integer constants named for loaded, loading, failed and cancelled states, and
 * defines nothing else.
 */
package com.evvivo.tracker.internal;

public class StatusCodes {
    
    public static final int INTERNAL_CODE_LOADED = 1160;
    public static final int INTERNAL_CODE_LOADING = 1161;
    public static final int INTERNAL_CODE_FAILED = 1190;
    public static final int INTERNAL_CODE_CANCELLED = 1220;

}
