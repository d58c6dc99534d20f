/*
 * Image tracker bound to either a target collection resource or a cloud recognition service. Each
 * public constructor sets one source and leaves the other null. Changes to extended targets are
 * delegated to the tracker manager, and the manager's callbacks are relayed to the single
 * listener, tagged with this tracker.
 */
package com.evvivo.tracker.internal;

import com.evvivo.tracker.CloudRecognitionService;
import com.evvivo.tracker.ImageTarget;
import com.evvivo.tracker.ImageTracker;
import com.evvivo.tracker.ImageTrackerConfiguration;
import com.evvivo.tracker.ImageTrackerListener;
import com.evvivo.tracker.TargetCollectionResource;

/**
 * This class represents a ImageTracker implementation.
 */
public class ImageTrackerInternal implements ImageTracker {

    private TrackerManagerInternal trackerManager;
    private TargetCollectionResource targetCollectionResource;
    private ImageTrackerListener listener;
    private ImageTrackerConfiguration configuration;
    private CloudRecognitionService cloudRecognitionService;

    /**
     * This is set only in the constructor. It is true whenever the configuration holds a non-null
     * extended-target array, even an empty one, and setExtendedTargets never updates it.
     */
    private boolean extendedTrackingActive = false;

    public ImageTrackerInternal(TrackerManagerInternal trackerManager,TargetCollectionResource targetCollectionResource, ImageTrackerListener listener, ImageTrackerConfiguration configuration) {
        this(trackerManager, listener, configuration);
        this.targetCollectionResource = targetCollectionResource;
    }

    public ImageTrackerInternal(TrackerManagerInternal trackerManager, CloudRecognitionService cloudRecognitionService, ImageTrackerListener listener, ImageTrackerConfiguration configuration) {
        this(trackerManager, listener, configuration);
        this.cloudRecognitionService = cloudRecognitionService;
    }

    /**
     * Shared by both public constructors. The source field that the caller does not set remains
     * null.
     */
    private ImageTrackerInternal(TrackerManagerInternal trackerManager, ImageTrackerListener listener, ImageTrackerConfiguration configuration) {
        this.trackerManager = trackerManager;
        this.listener = listener;
        this.configuration = configuration;
        if (configuration != null && configuration.getExtendedTargets() != null) {
            extendedTrackingActive = true;
        }
    }

    @Override
    public boolean isExtendedTrackingActive() {
        return extendedTrackingActive;
    }

    @Override
    public void setExtendedTargets(String[] extendedTargets) {
        // The previous targets are passed to the manager before the configuration is overwritten,
        // so the manager sees both old and new. Without a configuration, the old targets are null
        // and the new ones are not stored locally.
        if (configuration != null) {
            trackerManager.setExtendedTargets(this, configuration.getExtendedTargets(), extendedTargets);
            configuration.setExtendedTargets(extendedTargets);
        } else {
            trackerManager.setExtendedTargets(this, null, extendedTargets);
        }
    }

    @Override
    public void stopExtendedTracking() {
        trackerManager.stopExtendedTracking();
    }

    public void trackerInitialized() {
        listener.onTargetsLoaded(this);
    }

    public void trackerFailed(String errorString) {
        // Loading failures are reported with the fixed code 1161 and the given message.
        listener.onErrorLoadingTargets(this, 1161, errorString);
    }

    public void targetLost(String target) {
        listener.onImageLost(this, target);
    }

    public void targetRecognized(String target) {
        listener.onImageRecognized(this, target);
    }

    public void tracking(ImageTarget target) {
        listener.onImageTracked(this, target);
    }

    /**
     * The parameters are forwarded to the listener in the same positions as they arrive.
     */
    public void updatedExtendedTrackingQuality(String target, int oldQuality, int newQuality) {
        listener.onExtendedTrackingQualityChanged(this, target, oldQuality, newQuality);
    }
}
