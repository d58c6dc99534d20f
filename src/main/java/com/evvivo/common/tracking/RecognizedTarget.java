/*
 * A mutable holder filled through setters. The getters return the stored references, so the matrix
 * arrays and the rectangle are shared with whoever set them, not copied.
 */
package com.evvivo.common.tracking;

/**
 * One tracked target as the deprecated client and cloud trackers and the map recorder report it.
 */
public class RecognizedTarget {
    private String name;
    /**
     * The matrices are kept as given, with no length or null check.
     */
    private float[] projectionMatrix;
    private float[] viewMatrix;
    private float[] modelViewProjectionMatrix;
    private int distanceToTarget;
    /**
     * Null until set, like every reference field here.
     */
    private Rectangle targetPositionInCameraFrame;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float[] getProjectionMatrix() {
        return projectionMatrix;
    }

    /**
     * Stores the caller's array itself, so changing that array afterwards changes what
     * getProjectionMatrix returns; the same holds for the other two matrices.
     */
    public void setProjectionMatrix(float[] projectionMatrix) {
        this.projectionMatrix = projectionMatrix;
    }

    public float[] getViewMatrix() {
        return viewMatrix;
    }

    public void setViewMatrix(float[] viewMatrix) {
        this.viewMatrix = viewMatrix;
    }

    public float[] getModelViewProjectionMatrix() {
        return modelViewProjectionMatrix;
    }

    public void setModelViewProjectionMatrix(float[] modelViewProjectionMatrix) {
        this.modelViewProjectionMatrix = modelViewProjectionMatrix;
    }

    /**
     * Zero until set.
     */
    public int getDistanceToTarget() {
        return distanceToTarget;
    }

    public void setDistanceToTarget(int distanceToTarget) {
        this.distanceToTarget = distanceToTarget;
    }

    public Rectangle getTargetPositionInCameraFrame() {
        return targetPositionInCameraFrame;
    }

    public void setTargetPositionInCameraFrame(Rectangle targetPositionInCameraFrame) {
        this.targetPositionInCameraFrame = targetPositionInCameraFrame;
    }
}
