package com.evvivo.common.camera.internal;

import android.hardware.camera2.CaptureRequest;

/**
 * Pairs building a Camera2 CaptureRequest.Builder with applying the finished CaptureRequest.
 */
public interface CaptureRequestHandler {
    CaptureRequest.Builder createCaptureRequestBuilder();
    void applyCaptureRequest(CaptureRequest request);
}
