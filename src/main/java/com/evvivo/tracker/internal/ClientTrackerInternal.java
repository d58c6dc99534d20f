/*
 * Lets the older ClientTracker event interface run on top of the newer tracker-manager API.
 * Constructing it asks the manager to load the target collection. When loading finishes, a
 * callback creates an image tracker for 2D or an object tracker for any other tracking type, with
 * this object as that tracker's listener. Image and object tracker callbacks are then turned into
 * the base-class events, so ClientTrackerEventListeners get one stream whatever the tracker kind.
 */
package com.evvivo.tracker.internal;

import com.evvivo.common.tracking.RecognizedTarget;
import com.evvivo.tracker.ClientTracker;
import com.evvivo.tracker.ClientTrackerEventListener;
import com.evvivo.tracker.ImageTarget;
import com.evvivo.tracker.ImageTracker;
import com.evvivo.tracker.ImageTrackerConfiguration;
import com.evvivo.tracker.ImageTrackerListener;
import com.evvivo.tracker.ObjectTarget;
import com.evvivo.tracker.ObjectTracker;
import com.evvivo.tracker.ObjectTrackerListener;
import com.evvivo.tracker.TargetCollectionResource;
import com.evvivo.tracker.TargetCollectionResourceLoadingCallback;

public class ClientTrackerInternal extends BaseTrackerInternal<ClientTracker, ClientTrackerEventListener>
        implements ClientTracker, ImageTrackerListener, ObjectTrackerListener {

    private final String targetCollectionId;
    private TargetCollectionResource targetCollection;
    private TrackerManagerInternal trackerManager;
    private ImageTracker imageTracker;
    private ObjectTracker objectTracker;

    public ClientTrackerInternal(final TrackerManagerInternal trackerManager, final TrackingType trackingType, final String targetCollectionId, final String[] extendedTargets) {
        super(trackingType);
        this.targetCollectionId = targetCollectionId;
        this.trackerManager = trackerManager;
        // onFinish reads the targetCollection field, so it needs the callback to run after this
        // assignment, which the manager's asynchronous target loading allows.
        targetCollection = this.trackerManager.createTargetCollectionResource(targetCollectionId, new TargetCollectionResourceLoadingCallback() {
            @Override
            public void onError(final int i, final String s) {
                // Only the message reaches listeners; the numeric error code is dropped.
                errorLoading(s);
            }

            @Override
            public void onFinish() {
                // Any tracking type other than Tracking_2D takes the object-tracker branch.
                if (mTrackingType == TrackingType.Tracking_2D) {
                    ImageTrackerConfiguration configuration = null;
                    // A null or empty array leaves the configuration null; for example, new
                    // String[0] creates the image tracker with no configuration.
                    if (extendedTargets != null && extendedTargets.length > 0) {
                        configuration = new ImageTrackerConfiguration();
                        configuration.setExtendedTargets(extendedTargets);
                    }
                    // ClientTrackerInternal.this is passed rather than this, which would be the
                    // anonymous callback, so this object receives the image-tracker events.
                    imageTracker = ClientTrackerInternal.this.trackerManager.createImageTracker(targetCollection, ClientTrackerInternal.this, configuration);
                } else {
                    objectTracker = ClientTrackerInternal.this.trackerManager.createObjectTracker(targetCollection, ClientTrackerInternal.this, null);
                }
            }
        });

    }

    /**
     * Each field is checked because at most one tracker exists, chosen by tracking type, and none
     * exists if loading failed or has not finished.
     */
    @Override
    public void destroyTracker() {
        if (targetCollection != null) {
            trackerManager.destroyTargetCollectionResource(targetCollection);
        }
        if (imageTracker != null) {
            trackerManager.destroyImageTracker(imageTracker);
        }
        if (objectTracker != null) {
            trackerManager.destroyObjectTracker(objectTracker);
        }
    }

    @Override
    public void stopExtendedTracking() {
        // Goes to the tracker manager, not to the imageTracker field.
        trackerManager.stopExtendedTracking();
    }

    public void errorLoading(final String s) {
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onErrorLoading(this, s);
        }
    }

    /**
     * Called with the collection id given at construction, for both image and object trackers.
     */
    public void trackerFinishedLoading(final String targetCollectionId) {
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).onTrackerFinishedLoading(this, targetCollectionId);
        }
    }

    @Override
    public void onErrorLoadingTargets(final ImageTracker tracker, final int errorCode, final String message) {
        errorLoading(message);
    }

    @Override
    public void onExtendedTrackingQualityChanged(final ImageTracker tracker, final String targetName, final int initQuality, final int targetQuality) {
        // The listener hands over (initQuality, targetQuality), but the base method expects the
        // model-to-camera quality first. For initQuality 1 and targetQuality 2, it calls
        // updatedExtendedTrackingQuality(name, 2, 1).
        updatedExtendedTrackingQuality(targetName, targetQuality, initQuality);
    }

    @Override
    public void onImageLost(final ImageTracker tracker, final String targetName) {
        targetLost(targetName);
    }

    @Override
    public void onImageRecognized(final ImageTracker tracker, final String targetName) {
        targetRecognized(targetName);
    }

    @Override
    public void onImageTracked(final ImageTracker tracker, final ImageTarget target) {
        // Base-class listeners take a RecognizedTarget, so each tracked frame copies the target's
        // name, matrices, distance and camera-frame position into a new one.
        final RecognizedTarget recognizedTarget = new RecognizedTarget();
        recognizedTarget.setName(target.getName());
        recognizedTarget.setProjectionMatrix(target.getProjectionMatrix());
        recognizedTarget.setViewMatrix(target.getViewMatrix());
        recognizedTarget.setModelViewProjectionMatrix(target.getModelViewProjectionMatrix());
        recognizedTarget.setDistanceToTarget(target.getDistanceToTarget());
        recognizedTarget.setTargetPositionInCameraFrame(target.getTargetPositionInCameraFrame());
        tracking(recognizedTarget);
    }

    @Override
    public void onTargetsLoaded(final ImageTracker tracker) {
        trackerFinishedLoading(targetCollectionId);
    }

    @Override
    public void onErrorLoadingTargets(final ObjectTracker tracker, final int errorCode, final String message) {
        errorLoading(message);
    }

    @Override
    public void onObjectLost(final ObjectTracker tracker, final String objectName) {
        targetLost(objectName);
    }

    @Override
    public void onObjectRecognized(final ObjectTracker tracker, final String objectName) {
        targetRecognized(objectName);
    }

    @Override
    public void onObjectTracked(final ObjectTracker tracker, final ObjectTarget target) {
        // ObjectTarget has no camera-frame position getter here, so only name, matrices and
        // distance are copied.
        final RecognizedTarget recognizedTarget = new RecognizedTarget();
        recognizedTarget.setName(target.getName());
        recognizedTarget.setProjectionMatrix(target.getProjectionMatrix());
        recognizedTarget.setViewMatrix(target.getViewMatrix());
        recognizedTarget.setModelViewProjectionMatrix(target.getModelViewProjectionMatrix());
        recognizedTarget.setDistanceToTarget(target.getDistanceToTarget());
        tracking(recognizedTarget);
    }

    @Override
    public void onTargetsLoaded(final ObjectTracker tracker) {
        trackerFinishedLoading(targetCollectionId);
    }
}
