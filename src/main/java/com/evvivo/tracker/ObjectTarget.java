package com.evvivo.tracker;

/**
 * Has no camera-frame position, so object tracking events carry no target rectangle.
 */
public interface ObjectTarget extends Target {

    /** Get the distance estimate to the center of the target.
     *
     * @return Distance to the target
     */
    int getDistanceToTarget();

    /** Getter for the name of the object target.
     *
     * @return Name of this target object
     */
    String getName();
}
