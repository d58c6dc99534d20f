/*
 * Connects a cloud recognition service to its caller through TrackerManagerInternal. The manager
 * gets this object for single or continuous recognition and reports back through the public
 * callback methods. Each of those passes the report to the initialization callback, the current
 * response listener or the interruption listener, only when that one is non-null. Recognized
 * responses carry JSON that is split into target-info and metadata string maps. Continuous
 * recognition also starts a java.util.Timer that calls recognize at a fixed rate, so listener is
 * also written from the timer's thread.
 */
package com.evvivo.tracker.internal;

import android.util.Log;

import com.evvivo.tracker.CloudRecognitionService;
import com.evvivo.tracker.CloudRecognitionServiceInitializationCallback;
import com.evvivo.tracker.CloudRecognitionServiceListener;
import com.evvivo.tracker.CloudRecognitionServiceResponse;
import com.evvivo.tracker.ContinuousCloudRecognitionServiceInterruptionListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRecognitionServiceInternal implements CloudRecognitionService {
    private TrackerManagerInternal trackerManager;
    private CloudRecognitionServiceInitializationCallback initializationCallback;
    private CloudRecognitionServiceListener listener;
    private ContinuousCloudRecognitionServiceInterruptionListener interruptionListener;
    private Timer recognitionTimer = null;
    private boolean initialized = false;

    public CloudRecognitionServiceInternal(TrackerManagerInternal trackerManager, final String clientToken, final String targetCollectionName, final CloudRecognitionServiceInitializationCallback initializationCallback) {
        this.trackerManager = trackerManager;
        this.clientToken = clientToken;
        this.targetCollectionId = targetCollectionName;
        this.initializationCallback = initializationCallback;
    }

    /**
     * Reads only the top level of the object: each key becomes a map entry with the value from
     * getString.
     */
    private HashMap<String, String> parseStringMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, String> result = new HashMap<>();
        Iterator<String> nameIterator = jsonObject.keys();
        while (nameIterator.hasNext()) {
            String key = nameIterator.next();
            result.put(key, jsonObject.getString(key));
        }
        return result;
    }

    public static final String TARGET_INFO_KEY = "targetInfo";
    public static final String METADATA_KEY = "metadata";

    public void cloudRecognitionServiceFailed(final String errorMessage) {
        if (initializationCallback != null) {
            // initialized stays false after a failure.
            initializationCallback.onError(1190, errorMessage);
        }
    }

    public void cloudRecognitionServiceInitialized() {
        initialized = true;
        if (initializationCallback != null) {
            initializationCallback.onInitialized();
        }
    }

    /**
     * When not recognized, both maps stay empty. If target info parses but metadata throws, the
     * target-info map is kept, metadata stays empty, and the response still reports recognized as
     * true.
     */
    public void cloudRecognitionServiceReceivedTrackingData(final boolean recognized, final String message) {
        HashMap<String, String> targetInfo = new HashMap<>();
        HashMap<String, String> metaData = new HashMap<>();
        if (recognized) {
            //parse the JSON response
            try {
                JSONObject result = new JSONObject(message);
                targetInfo = parseStringMap(result.getJSONObject(TARGET_INFO_KEY));
                metaData = parseStringMap(result.getJSONObject(METADATA_KEY));
            } catch (JSONException e) {
                Log.e("evvivo", "Error parsing CloudRecognitionService response: " + e.getMessage());
            }
        }
        // Responses that arrive before recognize or startContinuousRecognition has set a listener
        // are dropped.
        if (listener != null) {
            CloudRecognitionServiceResponse response = new CloudRecognitionServiceResponse(recognized, targetInfo, metaData);
            listener.onResponse(response);
        }
    }

    public void recognitionFailed(int errorCode, final String errorMessage) {
        if (listener != null) {
            listener.onError(errorCode, errorMessage);
        }
    }

    public void continuousInterruptionEncountered(double interruptionDuration) {
        if (interruptionListener != null) {
            // The duration is cut toward zero, so 2.9 reaches the listener as 2.
            interruptionListener.onInterruption((int) interruptionDuration);
        }
    }

    private String clientToken;
    private String targetCollectionId;

    @Override
    public String getClientToken() {
        return clientToken;
    }

    @Override
    public String getTargetCollectionId() {
        return targetCollectionId;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void recognize(CloudRecognitionServiceListener listener) {
        // The listener is stored before the manager call, so a response the manager sends back
        // from that call reaches it.
        this.listener = listener;
        trackerManager.recognize(this);
    }

    @Override
    public void startContinuousRecognition(double interval, ContinuousCloudRecognitionServiceInterruptionListener interruptionListener, final CloudRecognitionServiceListener listener) {
        // The int cast drops the fraction, so 1500.7 is sent to the manager as 1500.
        trackerManager.startContinuousRecognition(this, (int)interval);
        this.interruptionListener = interruptionListener;
        this.listener = listener;
        // Cancelling the previous timer stops a restart from leaving two timers calling recognize.
        if (recognitionTimer != null) {
            recognitionTimer.cancel();
        }
        recognitionTimer = new Timer();
        // The initial delay of 0 makes the first recognize run at once on the timer thread, and
        // then every interval milliseconds.
        recognitionTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Uses the listener parameter captured at start, so each tick stores it again as
                // the current listener.
                recognize(listener);
            }
        }, 0, (long)interval);
    }

    @Override
    public void stopContinuousRecognition() {
        // The manager is told to stop only while a timer is running, and the timer is nulled so a
        // second call does nothing.
        if (recognitionTimer != null) {
            trackerManager.stopContinuousRecognition(this);
            recognitionTimer.cancel();
            recognitionTimer = null;
        }
    }
}
