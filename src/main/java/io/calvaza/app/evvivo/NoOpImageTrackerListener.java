/*
 * Gives every ImageTrackerListener callback an empty body, so a subclass can be handed to an
 * ImageTracker while overriding only the events it reacts to.
 */
package io.calvaza.app.evvivo;

import com.evvivo.tracker.ImageTarget;
import com.evvivo.tracker.ImageTracker;
import com.evvivo.tracker.ImageTrackerListener;

/**
 * An image tracker listener that ignores every event; subclasses override the ones they need.
 */
public class NoOpImageTrackerListener implements ImageTrackerListener {

    /**
     * Load failures are dropped unless a subclass overrides this; errorCode and message go unread.
     */
    @Override
    public void onErrorLoadingTargets(ImageTracker tracker, int errorCode, String message) {
    }

    @Override
    public void onExtendedTrackingQualityChanged(ImageTracker tracker, String targetName, int initQuality, int targetQuality) {
    }

    @Override
    public void onImageLost(ImageTracker tracker, String targetName) {
    }

    @Override
    public void onImageRecognized(ImageTracker tracker, String targetName) {
    }

    @Override
    public void onImageTracked(ImageTracker tracker, ImageTarget target) {
    }

    /**
     * Nothing happens after targets load by default.
     */
    @Override
    public void onTargetsLoaded(ImageTracker tracker) {
    }
}
