package com.evvivo.tracker;

/**
 * A tracked target's matrices for rendering on top of it.
 */
public interface Target {
    float[] getModelViewProjectionMatrix();

    float[] getProjectionMatrix();

    float[] getViewMatrix();
}
