/*
 * Holds a recognized object's name and distance, layered on the matrix data of MatrixTarget.
 */
package com.evvivo.tracker.internal;

import com.evvivo.common.tracking.Rectangle;
import com.evvivo.tracker.ObjectTarget;

/**
 * This class represents a ObjectTarget implementation.
 */
public class ObjectTargetInternal extends MatrixTarget implements ObjectTarget {

    private Rectangle mTargetPositionInCameraFrame;
    private String mName;
    /**
     * This stays 0 until setDistanceToTarget is called.
     */
    private int mDistanceToTarget;

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getDistanceToTarget() {
        return mDistanceToTarget;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setDistanceToTarget(int distanceToTarget) {
        this.mDistanceToTarget = distanceToTarget;
    }
}
