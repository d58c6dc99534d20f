/*
 * Adds the deprecated CloudTracker's loading outcome, JSON recognition results, failures with
 * error codes, and interruptions to the shared tracking callbacks.
 */
package com.evvivo.tracker;

import org.json.JSONObject;

public interface CloudTrackerEventListener extends TrackerEventListener {
    void onTrackerFinishedLoading(CloudTracker tracker);

    void onTrackerLoadingError(CloudTracker tracker, String message);

    void onRecognitionSuccessful(CloudTracker tracker, boolean recognized, JSONObject result);

    void onRecognitionFailed(CloudTracker tracker, int errorCode, String message);

    void onRecognitionInterruption(CloudTracker tracker, double category);
}
