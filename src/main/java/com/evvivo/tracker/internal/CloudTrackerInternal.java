/*
 * Joins a cloud recognition service and an image tracker into one cloud tracker that reports to
 * its listeners. The constructor asks the tracker manager for a recognition service. Only when
 * that service reports it is initialized does it create the image tracker, bound to the service
 * with this object as its image listener, and then announce that loading finished. Single and
 * continuous recognition responses are turned into a JSON string, parsed back and sent to every
 * listener. Image events also steer continuous recognition: recognizing a target suspends it, and
 * losing one restarts it with the stored interval.
 */
package com.evvivo.tracker.internal;

import com.evvivo.common.tracking.RecognizedTarget;
import com.evvivo.tracker.CloudRecognitionService;
import com.evvivo.tracker.CloudRecognitionServiceInitializationCallback;
import com.evvivo.tracker.CloudRecognitionServiceListener;
import com.evvivo.tracker.CloudRecognitionServiceResponse;
import com.evvivo.tracker.CloudTracker;
import com.evvivo.tracker.CloudTrackerEventListener;
import com.evvivo.tracker.ContinuousCloudRecognitionServiceInterruptionListener;
import com.evvivo.tracker.ImageTarget;
import com.evvivo.tracker.ImageTracker;
import com.evvivo.tracker.ImageTrackerConfiguration;
import com.evvivo.tracker.ImageTrackerListener;
import com.evvivo.tracker.Tracker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a CloudTracker implementation.
 */
public class CloudTrackerInternal extends BaseTrackerInternal<CloudTracker, CloudTrackerEventListener> implements CloudTracker, ImageTrackerListener {

    private final String authenticationToken;
    private final String collectionId;

    private TrackerManagerInternal trackerManager;
    private CloudRecognitionService cloudRecognitionService;
    private ImageTracker imageTracker;
    /**
     * Null means continuous recognition was never started or has been stopped. Otherwise it holds
     * the last interval cut to an int, which suspend and restart both check.
     */
    private Integer continuousRecognitionInterval = null;
    /**
     * When false, targetLost and targetRecognized no longer suspend or restart continuous
     * recognition. Only deactivateContinuousRecognitionHandling changes it, and nothing sets it
     * back to true.
     */
    private boolean continuousRecognitionEnabled = true;


    public CloudTrackerInternal(TrackerManagerInternal trackerManager, String authenticationToken, String collectionId, final String[] extendedTargets) {
        super(Tracker.TrackingType.Tracking_2D);

        this.authenticationToken = authenticationToken;
        this.collectionId = collectionId;
        this.trackerManager = trackerManager;

        // The image tracker stays null until onInitialized runs. On an error no image tracker is
        // created, and listeners only receive onTrackerLoadingError.
        cloudRecognitionService = trackerManager.createCloudRecognitionService(authenticationToken, collectionId, new CloudRecognitionServiceInitializationCallback() {
            @Override
            public void onError(int errorCode, String message) {
                errorLoading(message);
            }

            @Override
            public void onInitialized() {
                ImageTrackerConfiguration configuration = null;
                // A configuration is built only for a non-empty array. A null or empty array
                // passes a null configuration, which ImageTrackerInternal treats as extended
                // tracking being inactive.
                if (extendedTargets != null && extendedTargets.length > 0) {
                    configuration = new ImageTrackerConfiguration();
                    configuration.setExtendedTargets(extendedTargets);
                }
                // The qualified this is needed inside the anonymous callback. Passing it registers
                // this cloud tracker as the image tracker's listener.
                imageTracker = CloudTrackerInternal.this.trackerManager.createImageTracker(cloudRecognitionService, CloudTrackerInternal.this, configuration);

                trackerFinishedLoading();
            }
        });
    }

    @Override
    public void destroyTracker() {
        // The image tracker is null when initialization failed or has not finished yet, so each
        // reference is checked before it is handed back to the manager.
        if (cloudRecognitionService != null) {
            trackerManager.destroyCloudRecognitionService(cloudRecognitionService);
        }

        if (imageTracker != null) {
            trackerManager.destroyImageTracker(imageTracker);

        }
    }

    @Override
    public void startContinuousRecognition(final double interval) {
        // Interruptions go to continuousInterruptionEncountered. Each response goes through toJson
        // and trackingData, so listeners receive a parsed JSONObject, not the raw response.
        cloudRecognitionService.startContinuousRecognition(interval, new ContinuousCloudRecognitionServiceInterruptionListener() {

            @Override
            public void onInterruption(int category) {
                continuousInterruptionEncountered(category);
            }

        }, new CloudRecognitionServiceListener() {

            @Override
            public void onError(int errorCode, String message) {
                recognitionFailed(errorCode, message);
            }

            @Override
            public void onResponse(CloudRecognitionServiceResponse response) {
                trackingData(response.isRecognized(), toJson(response));
            }

        });
        // The interval is stored only after the service call and cast to int, so 2.5 is kept as 2,
        // and a later restart passes 2.0.
        continuousRecognitionInterval = (int) interval;

    }

    @Override
    public void stopContinuousRecognition() {
        suspendContinuousRecognition();
        // Clearing the interval turns later suspend and restart calls into no-ops, so losing a
        // target no longer restarts recognition.
        continuousRecognitionInterval = null;
    }

    @Override
    public void recognize() {
        // One-shot recognition uses the same error and response handling as the continuous path
        // but does not touch the stored interval.
        cloudRecognitionService.recognize(new CloudRecognitionServiceListener() {

            @Override
            public void onError(int errorCode, String message) {
                recognitionFailed(errorCode, message);
            }

            @Override
            public void onResponse(CloudRecognitionServiceResponse response) {
                trackingData(response.isRecognized(), toJson(response));
            }

        });
    }

    @Override
    public void targetLost(String target) {
        super.targetLost(target);
        if (continuousRecognitionEnabled) {
            // This does nothing unless an interval is stored, so it only resumes recognition that
            // was started earlier.
            restartContinuousRecognition();
        }
    }

    @Override
    public void targetRecognized(String target) {
        super.targetRecognized(target);
        if (continuousRecognitionEnabled) {
            // This stops the service but keeps the interval, which lets a later targetLost restart
            // with the same value.
            suspendContinuousRecognition();
        }
    }

    public void trackerFinishedLoading() {
        for (int i=0; i < mListeners.size(); ++i) {
            mListeners.get(i).onTrackerFinishedLoading(this);
        }
    }

    /**
     * If the string cannot be parsed, the exception is swallowed and no listener is notified. The
     * "{}" fallback from toJson does parse, though.
     */
    public void trackingData(boolean recognized, String results) {
        String json = results;
        try {
            JSONObject jsonObject = new JSONObject(json);
            for (int i=0; i < mListeners.size(); ++i) {
                mListeners.get(i).onRecognitionSuccessful(this, recognized, jsonObject);
            }
        } catch (JSONException e) {
        }
    }

    public void errorLoading(String message) {
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onTrackerLoadingError(this, message);
        }
    }

    public void recognitionFailed(int errorCode, String message) {
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onRecognitionFailed(this, errorCode, message);
        }
    }

    @Override
    public String getAuthenticationToken() {
        return authenticationToken;
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    /**
     * pauseRecognition and resumeRecognition ignore continuousRecognitionEnabled. Both do nothing
     * unless continuous recognition has been started.
     */
    public void pauseRecognition() {
        suspendContinuousRecognition();
    }

    public void resumeRecognition() {
        restartContinuousRecognition();
    }

    @Override
    public void onImageRecognized(ImageTracker imageTracker, String target) {
        targetRecognized(target);
    }

    @Override
    public void onImageTracked(ImageTracker imageTracker, ImageTarget target) {
        // The image target's fields are copied into a RecognizedTarget before they are passed to
        // the base tracking callback.
        RecognizedTarget recognizedTarget = new RecognizedTarget();
        recognizedTarget.setName(target.getName());
        recognizedTarget.setProjectionMatrix(target.getProjectionMatrix());
        recognizedTarget.setViewMatrix(target.getViewMatrix());
        recognizedTarget.setModelViewProjectionMatrix(target.getModelViewProjectionMatrix());
        recognizedTarget.setDistanceToTarget(target.getDistanceToTarget());
        recognizedTarget.setTargetPositionInCameraFrame(target.getTargetPositionInCameraFrame());
        tracking(recognizedTarget);
    }

    @Override
    public void onImageLost(ImageTracker imageTracker, String target) {
        targetLost(target);
    }

    @Override
    public void onErrorLoadingTargets(ImageTracker imageTracker, int errorCode, String message) {
        errorLoading(message);
    }

    @Override
    public void onExtendedTrackingQualityChanged(ImageTracker imageTracker, String target, int initQuality, int targetQuality) {
        // The listener supplies initQuality before targetQuality, but they are forwarded as
        // target, targetQuality, initQuality.
        updatedExtendedTrackingQuality(target, targetQuality, initQuality);
    }

    @Override
    public void stopExtendedTracking() {
        trackerManager.stopExtendedTracking();
    }

    @Override
    public void onTargetsLoaded(ImageTracker imageTracker) {
        //Ignore
    }

    /**
     * The listener delivers the category as an int, which is widened to double here.
     */
    public void continuousInterruptionEncountered(double category) {
        for (int i=0; i < mListeners.size(); ++i) {
            mListeners.get(i).onRecognitionInterruption(this, category);
        }
    }

    private void suspendContinuousRecognition() {
        if (continuousRecognitionInterval != null) {
            cloudRecognitionService.stopContinuousRecognition();
        }
    }

    private void restartContinuousRecognition() {
        if (continuousRecognitionInterval != null) {
            startContinuousRecognition(continuousRecognitionInterval);
        }
    }

    @Override
    public void deactivateContinuousRecognitionHandling() {
        continuousRecognitionEnabled = false;
    }

    /**
     * Two string maps are combined into one object with "targetInfo" and "metadata" keys. For
     * example, target info {name: a} with empty metadata yields
     * {"targetInfo":{"name":"a"},"metadata":{}}. If a JSONException occurs, "{}" is returned.
     */
    private String toJson(CloudRecognitionServiceResponse response) {
        try {
            JSONObject root = new JSONObject();
            JSONObject targetInfo = new JSONObject();

            for (Map.Entry<String, String> entry : response.getTargetInformations().entrySet()) {
                targetInfo.put(entry.getKey(), entry.getValue());
            }

            JSONObject metadata = new JSONObject();
            for (Map.Entry<String, String> entry : response.getMetadata().entrySet()) {
                metadata.put(entry.getKey(), entry.getValue());
            }

            root.put("targetInfo", targetInfo);
            root.put("metadata", metadata);
            return root.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

}
