package com.evvivo.tracker;

/**
 * The manager which is used to create trackers and the resources they use.
 * <p>
 * The {@link TargetCollectionResource} is the resource representing the file which contains information about the targets used by a tracker.
 */
public interface TrackerManager {
    /**
     * Picks the cloud recognition backend. Per the setter's contract it is used when a
     * CloudRecognitionService is created, so set the region before calling
     * createCloudRecognitionService.
     */
    enum ServerRegion {
        AMERICAS, CHINA, EUROPE
    }

    /**
     * Creates a {@link TargetCollectionResource}. Targets are loaded asynchronously and the callback is provided via <code>loadingCallback</code> argument.
     *
     * @param collectionPath  path to the collection of targets to track.
     * @param loadingCallback callback which will be notified when loading completes or on any error.
     * @return the created {@link TargetCollectionResource}.
     */
    TargetCollectionResource createTargetCollectionResource(String collectionPath, TargetCollectionResourceLoadingCallback loadingCallback);

    /**
     * Creates an {@link ImageTracker}.
     * @param targetCollectionResource target collection containing targets to track.
     * @param listener the listener to notify about tracker events.
     * @param configuration the image tracker configuration.
     * @return the created {@link ImageTracker}.
     */
    ImageTracker createImageTracker(TargetCollectionResource targetCollectionResource, ImageTrackerListener listener, ImageTrackerConfiguration configuration);

    /**
     * Creates an {@link ImageTracker}.
     * @param cloudRecognitionService a cloud recognition service.
     * @param listener the listener to notify about tracker events.
     * @param configuration the image tracker configuration.
     * @return the created {@link ImageTracker}.
     */
    ImageTracker createImageTracker(CloudRecognitionService cloudRecognitionService, ImageTrackerListener listener, ImageTrackerConfiguration configuration);

    /**
     * Destroys an image tracker.
     * @param tracker instance of {@link ImageTracker} to destroy.
     */
    void destroyImageTracker(ImageTracker tracker);

    /**
     * Creates a {@link ObjectTracker}.
     * @param targetCollectionResource Resource which contains targets to track.
     * @param listener                 Listener which triggers the appropriate callbacks if object is recognized, lost or tracked.
     * @param configuration            Object tracker configuration parameters.
     * @return The created {@link ObjectTracker}.
     */
    ObjectTracker createObjectTracker(TargetCollectionResource targetCollectionResource, ObjectTrackerListener listener, Object configuration);

    /**
     * Destroys an object tracker.
     *
     * @param tracker Instance of {@link ObjectTracker} to destroy.
     */
    void destroyObjectTracker(ObjectTracker tracker);

    /**
     * Destroys a {@link TargetCollectionResource}.
     *
     * @param targetCollectionResource target collection to destroy.
     */
    void destroyTargetCollectionResource(TargetCollectionResource targetCollectionResource);

    /**
     * Creates a {@link CloudRecognitionService} with the specified parameters and provides the results through the provided callback.
     * @param clientToken          token to use for Cloud Recognition.
     * @param targetCollectionName name of the target collection.
     * @param callback             callback which will notify when the service is initialized or on any error.
     * @return object implementing the {@link CloudRecognitionService} with the specified parameters.
     */
    CloudRecognitionService createCloudRecognitionService(String clientToken, String targetCollectionName, CloudRecognitionServiceInitializationCallback callback);

    /**
     * Destroys a CloudRecognitionService.
     * @param service instance of {@link CloudRecognitionService} to destroy.
     */
    void destroyCloudRecognitionService(CloudRecognitionService service);

    /**
     * Set the backend server location from which the application wants to request cloud recognition services.
     *
     * @param region the server location to be used to create a {@link CloudRecognitionService}
     */
    void setCloudRecognitionServerRegion(ServerRegion region);

    /**
     * Creates an {@link InstantTracker}.
     *
     * @param listener      The listener to notify about tracking information.
     * @param configuration Optional parameter to pass the initialization configuration.
     * @return the created {@link InstantTracker}.
     */
    InstantTracker createInstantTracker(InstantTrackerListener listener, Object configuration);

    /**
     * Destroys an {@link InstantTracker}.
     * @param instantTracker The {@link InstantTracker} instance that should be destroyed.
     */
    void destroyInstantTracker(InstantTracker instantTracker);

    /**
     * This method explicitly creates a new client tracker
     *
     * @deprecated Use {@link TrackerManager} other variants of create image tracker instead
     */
    @Deprecated
    ClientTracker create2dClientTracker(String targetsPath);

    /**
     * This method explicitly creates a new client tracker with extended targets
     *
     * @deprecated Use {@link TrackerManager} other variants of create image tracker instead
     */
    @Deprecated
    ClientTracker create2dClientTracker(String targetsPath, String[] extendedTargets);
    /**
     * This method explicitly creates a new client tracker
     *
     * @deprecated Use {@link TrackerManager} other variants of create object tracker instead
     */
    @Deprecated
    ClientTracker create3dClientTracker(String targetsPath);
    /**
     * This method explicitly creates a new cloud tracker
     *
     * @deprecated Use {@link TrackerManager} other variants of create image tracker instead
     */
    @Deprecated
    CloudTracker create2dCloudTracker(String targetsPath, String cloudKey);
    /**
     * This method explicitly creates a new cloud tracker with extended targets
     *
     * @deprecated Use {@link TrackerManager} other variants of create image tracker instead
     */
    @Deprecated
    CloudTracker create2dCloudTracker(String targetsPath, String cloudKey, String[] extendedTargets);

    /**
     * Stops tracking and loading of a tracker by destroying its tracker.
     *
     * @param trackerToStop the tracker to destroy
     * @deprecated Use {@link TrackerManager} other variants of destroy tracker instead
     */
    @Deprecated
    void destroyTracker(Tracker trackerToStop);
}
