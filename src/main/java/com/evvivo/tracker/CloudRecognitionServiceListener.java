/*
 * Receives a CloudRecognitionService's recognition response, or an error code and a message.
 */
package com.evvivo.tracker;

public interface CloudRecognitionServiceListener {
    void onError(int errorCode, String errorMessage);

    void onResponse(CloudRecognitionServiceResponse response);
}
