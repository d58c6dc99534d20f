package com.evvivo.tracker;

import com.evvivo.common.tracking.Rectangle;

/**
 * Adds the camera-frame corner position, which ObjectTarget lacks and ClientTrackerInternal copies
 * only for images.
 */
public interface ImageTarget extends Target {

    /** Get the distance estimate to the center of the target.
     *
     * @return Distance to the target
     */
    int getDistanceToTarget ();

    /** Getter for the name of the image target.
     *
     * @return Name of this target
     */
    String getName ();

    /** Gives the position of the target corners in the camera frame.
     *
     * @return Camera frame coordinates describing the target position.
     */
    Rectangle getTargetPositionInCameraFrame ();
}
