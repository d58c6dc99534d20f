/*
 * Holds three float arrays (model-view-projection, projection and view matrices), read through the
 * Target getters and set through public setters. Each setter stores the caller's array reference,
 * so later changes to that array show through the getter, and each getter returns null until its
 * setter has run.
 */
package com.evvivo.tracker.internal;

import com.evvivo.tracker.Target;

@SuppressWarnings("WeakerAccess")
public class MatrixTarget implements Target {
    private float[] mModelViewProjectionMatrix;
    private float[] mProjectionMatrix;
    private float[] mViewMatrix;

    @Override
    public float[] getModelViewProjectionMatrix() {
        return mModelViewProjectionMatrix;
    }

    @Override
    public float[] getProjectionMatrix() {
        return mProjectionMatrix;
    }

    @Override
    public float[] getViewMatrix() {
        return mViewMatrix;
    }

    public void setModelViewProjectionMatrix(float[] modelViewProjectionMatrix) {
        mModelViewProjectionMatrix = modelViewProjectionMatrix;
    }

    public void setProjectionMatrix(float[] projectionMatrix) {
        mProjectionMatrix = projectionMatrix;
    }

    public void setViewMatrix(float[] viewMatrix) {
        mViewMatrix = viewMatrix;
    }
}
