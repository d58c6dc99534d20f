/*
 * Mutable holder for an image target's name, distance and camera-frame rectangle, layered on the
 * matrix data of MatrixTarget. The getters serve the ImageTarget interface, and the setters let
 * internal code fill it in.
 */
package com.evvivo.tracker.internal;

import com.evvivo.common.tracking.Rectangle;
import com.evvivo.tracker.ImageTarget;

/**
 *  This class represents an ImageTarget implementation.
 */
public class ImageTargetInternal extends MatrixTarget implements ImageTarget {

    private Rectangle mTargetPositionInCameraFrame;
    private String mName;
    /**
     * This stays 0 until setDistanceToTarget is called.
     */
    private int mDistanceToTarget;

    @Override
    public Rectangle getTargetPositionInCameraFrame() {
        return mTargetPositionInCameraFrame;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getDistanceToTarget() {
        return mDistanceToTarget;
    }


    public void setTargetPositionInCameraFrame(Rectangle targetPositionInCameraFrame) {
        this.mTargetPositionInCameraFrame = targetPositionInCameraFrame;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setDistanceToTarget(int distanceToTarget) {
        this.mDistanceToTarget = distanceToTarget;
    }
}
