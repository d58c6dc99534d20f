/*
 * Fetches point-cloud points as an Object array by casting a TrackerManager to
 * TrackerManagerInternal and passing its native pointer to a static native method.
 */
package com.evvivo.tracker.internal.pcl;

import com.evvivo.common.annotations.internal.InternalApi;
import com.evvivo.tracker.TrackerManager;
import com.evvivo.tracker.internal.TrackerManagerInternal;

@InternalApi
public class PointCloudUtil {
    private static native Object[] getNativePointCloudPoints(long nativePtr);

    @InternalApi
    public static Object[] getPointCloudPoints(TrackerManager trackerManager) {
        // A TrackerManager of any other type throws ClassCastException here.
        long trackerPtr = ((TrackerManagerInternal) trackerManager).getNativePtr();
        return getNativePointCloudPoints(trackerPtr);
    }
}
