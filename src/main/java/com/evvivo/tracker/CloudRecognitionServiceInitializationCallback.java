/*
 * Reports a CloudRecognitionService's initialization: success, or an error code with a message.
 */
package com.evvivo.tracker;

public interface CloudRecognitionServiceInitializationCallback {
    void onError(int errorCode, String errorMessage);

    void onInitialized();
}
