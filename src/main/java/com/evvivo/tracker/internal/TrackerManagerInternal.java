/*
 * Connects the public TrackerManager API to a native tracking core. Each create method builds a
 * Java wrapper, registers it with the core through a private native call where one exists, appends
 * it to a per-type list and returns it. Destroy, recognition, state and extended-target methods
 * forward their arguments to matching native calls. The constructor calls createNative, then
 * setupCallback with this manager, then setNativeSDK, so every later native call comes after those
 * three. The generic trackers list is the only list this class reads back, in pauseCloudTrackers
 * and resumeCloudTrackers.
 */
package com.evvivo.tracker.internal;

import com.evvivo.common.jni.internal.NativeBinding;
import com.evvivo.tracker.ClientTracker;
import com.evvivo.tracker.CloudRecognitionService;
import com.evvivo.tracker.CloudRecognitionServiceInitializationCallback;
import com.evvivo.tracker.CloudTracker;
import com.evvivo.tracker.ImageTracker;
import com.evvivo.tracker.ImageTrackerConfiguration;
import com.evvivo.tracker.ImageTrackerListener;
import com.evvivo.tracker.InstantTracker;
import com.evvivo.tracker.InstantTrackerListener;
import com.evvivo.tracker.InstantTrackingState;
import com.evvivo.tracker.ObjectTracker;
import com.evvivo.tracker.ObjectTrackerListener;
import com.evvivo.tracker.TargetCollectionResource;
import com.evvivo.tracker.TargetCollectionResourceLoadingCallback;
import com.evvivo.tracker.Tracker;
import com.evvivo.tracker.TrackerManager;

import java.util.ArrayList;
import java.util.List;

public class TrackerManagerInternal implements NativeBinding, TrackerManager {
    /**
     * No Java code in this class assigns it; getNativePtr returns whatever value it holds, and
     * PointCloudUtil passes that value to its native point-cloud lookup.
     */
    private long nativePtr;
    /**
     * Holds the client and cloud trackers from the create2d and create3d methods; the pause and
     * resume loops walk it and act only on CloudTrackerInternal entries.
     */
    private final List<BaseTrackerInternal> trackers = new ArrayList<BaseTrackerInternal>();
    /**
     * Each of these lists keeps a reference to every object of its type that this manager creates,
     * appended right after native registration.
     */
    private final List<InstantTracker> instantTrackers = new ArrayList<InstantTracker>();
    private final List<ImageTracker> imageTrackers = new ArrayList<ImageTracker>();
    private final List<ObjectTracker> objectTrackers = new ArrayList<ObjectTracker>();
    private final List<TargetCollectionResource> targetCollectionResources = new ArrayList<TargetCollectionResource>();
    private final List<CloudRecognitionService> cloudRecognitionServices = new ArrayList<CloudRecognitionService>();

    /**
     * nativeSdkPtr goes straight to setNativeSDK once createNative and setupCallback have run; the
     * manager keeps no Java copy of it.
     */
    public TrackerManagerInternal(long nativeSdkPtr) {
        createNative();
        setupCallback(this);
        setNativeSDK(nativeSdkPtr);
    }

    /**
     * Receives this manager from the constructor, which gives native code a reference to the Java
     * object.
     */
    private native void setupCallback(TrackerManagerInternal trackerManager);

    private native void setNativeSDK(long nativeSdkPtr);

    private native void registerInstantTrackerInCore(InstantTracker instantTracker);

    private native void registerObjectTrackerWithTargetCollectionResourceInCore(ObjectTracker objectTracker, TargetCollectionResource targetCollectionResource);

    /**
     * The String argument is the normalized collectionPath built in
     * createTargetCollectionResource, not the raw url.
     */
    private native void registerTargetCollectionResourceInCore(TargetCollectionResource targetCollectionResource, String string);

    private native void registerCloudRecognitionServiceInCore(CloudRecognitionService cloudRecognitionService, String clientToken, String collectionId);

    private native void setCloudServerRegion(String serverRegion);

    /**
     * targetPatterns is the configuration's extended targets, or null when no configuration was
     * given; the cloud-service variant below follows the same rule.
     */
    private native void registerImageTrackerWithTargetCollectionResourceInCore(ImageTracker imageTracker, TargetCollectionResource targetCollectionResource, String[] targetPatterns);

    private native void registerImageTrackerWithCloudRecognitionServiceInCore(ImageTracker imageTracker, CloudRecognitionService cloudRecognitionService, String[] targetPatterns);

    private native void startContinuousRecognitionInternal(CloudRecognitionService targetCollectionResource, int requestCoolDown);

    private native void stopContinuousRecognitionInternal(CloudRecognitionService targetCollectionResource);

    private native void recognizeInternal(CloudRecognitionService targetCollectionResource);

    private native void stopExtendedTrackingInternal();

    private native void setExtendedTargetsInternal(ImageTracker imageTracker, String[] targetPatterns, String[] targetExtendedPatterns);

    private native void destroyInstantTrackerInternal(InstantTracker instantTracker);

    private native void destroyObjectTrackerInternal(ObjectTracker objectTracker);

    private native void setDeviceHeightAboveGroundInternal(InstantTracker instantTracker, float height);

    private native void destroyImageTrackerInternal(ImageTracker imageTracker);

    private native void destroyCloudRecognitionServiceInternal(CloudRecognitionService cloudRecognitionService);

    private native void destroyTargetCollectionResourceInternal(TargetCollectionResource targetCollectionResource);

    /**
     * state is the int from InstantTrackingState.getValue(), not the enum itself.
     */
    private native void setStateInternal(InstantTracker instantTracker, int state);

    private native void cancelInternal(TargetCollectionResource targetCollectionResource);

    /**
     * The constructor calls this before any other native method.
     */
    @Override
    public native void createNative();

    /**
     * This class never calls it; it is part of the NativeBinding contract.
     */
    @Override
    public native void destroyNative();

    @Override
    public long getNativePtr() {
        return nativePtr;
    }

    @Override
    public InstantTracker createInstantTracker(InstantTrackerListener listener, Object options) {

        // The wrapper is built first, so the core receives the same object that is listed and
        // returned; options go only to the wrapper.
        InstantTrackerInternal instantTracker = new InstantTrackerInternal(this, listener, options);
        registerInstantTrackerInCore(instantTracker);
        instantTrackers.add(instantTracker);
        return instantTracker;
    }

    @Override
    public ObjectTracker createObjectTracker(TargetCollectionResource targetCollectionResource, ObjectTrackerListener listener, Object options) {

        // The core registration gets only the tracker and its resource; the listener and options
        // go only to the wrapper.
        ObjectTrackerInternal objectTracker = new ObjectTrackerInternal(this, targetCollectionResource, listener, options);
        registerObjectTrackerWithTargetCollectionResourceInCore(objectTracker, targetCollectionResource);
        objectTrackers.add(objectTracker);
        return objectTracker;
    }

    @Override
    public TargetCollectionResource createTargetCollectionResource(String url, TargetCollectionResourceLoadingCallback targetCollectionResourceLoadingCallback) {
        TargetCollectionResourceInternal targetCollectionResource = new TargetCollectionResourceInternal(this, url, targetCollectionResourceLoadingCallback);

        // Paths without a "file", "http" or "www" prefix are treated as local files
        String collectionPath = !(url.startsWith("file") || url.startsWith("http") || url.startsWith("www")) ? "file://" + url : url;

        registerTargetCollectionResourceInCore(targetCollectionResource, collectionPath);
        targetCollectionResources.add(targetCollectionResource);
        return targetCollectionResource;
    }

    @Override
    public void setCloudRecognitionServerRegion(ServerRegion region) {
        // Sends the enum constant's declared name as a String; a null region throws
        // NullPointerException before any native call.
        setCloudServerRegion(region.name());
    }


    @Override
    public ImageTracker createImageTracker(TargetCollectionResource targetCollectionResource, ImageTrackerListener imageTrackerListener, ImageTrackerConfiguration imageTrackerConfiguration) {
        ImageTrackerInternal imageTracker = new ImageTrackerInternal(this, targetCollectionResource, imageTrackerListener, imageTrackerConfiguration);
        // A null configuration sends null target patterns; otherwise getExtendedTargets() supplies
        // them, and the whole configuration also goes to the wrapper.
        registerImageTrackerWithTargetCollectionResourceInCore(imageTracker, targetCollectionResource, imageTrackerConfiguration == null ? null : imageTrackerConfiguration.getExtendedTargets());
        imageTrackers.add(imageTracker);

        return imageTracker;
    }

    @Override
    public ImageTracker createImageTracker(CloudRecognitionService cloudRecognitionService, ImageTrackerListener imageTrackerListener, ImageTrackerConfiguration imageTrackerConfiguration) {
        ImageTrackerInternal imageTracker = new ImageTrackerInternal(this, cloudRecognitionService, imageTrackerListener, imageTrackerConfiguration);
        // Same flow as the collection-based overload, but the core binds the tracker to a cloud
        // recognition service.
        registerImageTrackerWithCloudRecognitionServiceInCore(imageTracker, cloudRecognitionService, imageTrackerConfiguration == null ? null : imageTrackerConfiguration.getExtendedTargets());
        imageTrackers.add(imageTracker);

        return imageTracker;
    }

    @Override
    public CloudRecognitionService createCloudRecognitionService(String clientToken, String collectionId, CloudRecognitionServiceInitializationCallback cloudRecognitionServiceCallback) {
        CloudRecognitionServiceInternal cloudRecognitionService = new CloudRecognitionServiceInternal(this, clientToken, collectionId, cloudRecognitionServiceCallback);
        // The token and collection id go both to the Java wrapper and to the native registration.
        registerCloudRecognitionServiceInCore(cloudRecognitionService, clientToken, collectionId);
        cloudRecognitionServices.add(cloudRecognitionService);
        return cloudRecognitionService;
    }

    @Override
    public ClientTracker create3dClientTracker(String cloudRecognizer) {
        // No native registration happens here; the tracker is only wrapped and kept in trackers,
        // and 3D client trackers get null extended targets.
        ClientTrackerInternal tracker = new ClientTrackerInternal(this, Tracker.TrackingType.Tracking_3D, cloudRecognizer, null);
        trackers.add(tracker);
        return tracker;
    }

    @Override
    public CloudTracker create2dCloudTracker(String clientToken, String cloudRecognizer) {
        // Delegates with an empty array, so 2D trackers made without extended targets receive new
        // String[]{} rather than null.
        return create2dCloudTracker(clientToken, cloudRecognizer, new String[]{});
    }

    @Override
    public ClientTracker create2dClientTracker(String cloudRecognizer) {
        return create2dClientTracker(cloudRecognizer, new String[]{});
    }

    @Override
    public ClientTracker create2dClientTracker(String cloudRecognizer, String[] extendedTargets) {
        ClientTrackerInternal clientTracker = new ClientTrackerInternal(this, Tracker.TrackingType.Tracking_2D, cloudRecognizer, extendedTargets);
        trackers.add(clientTracker);
        return clientTracker;
    }

    @Override
    public CloudTracker create2dCloudTracker(String clientToken, String cloudRecognizer, String[] extendedTargets) {
        // Only trackers of this kind are affected by pauseCloudTrackers and resumeCloudTrackers.
        CloudTrackerInternal cloudTracker = new CloudTrackerInternal(this, clientToken, cloudRecognizer, extendedTargets);
        trackers.add(cloudTracker);
        return cloudTracker;
    }

    @Override
    public void destroyTracker(Tracker tracker) {
        // Any Tracker that does not extend BaseTrackerInternal throws ClassCastException; the
        // tracker handles its own teardown, with no native call made here.
        BaseTrackerInternal trackerInternal = (BaseTrackerInternal) tracker;
        trackerInternal.destroyTracker();
    }

    public void cancel(TargetCollectionResource targetCollectionResource) {
        // This method has no @Override, so callers need a TrackerManagerInternal reference to
        // reach it; the resource is handed to cancelInternal as is.
        cancelInternal(targetCollectionResource);
    }

    @Override
    public void destroyCloudRecognitionService(CloudRecognitionService cloudRecognitionService) {
        // This and the following destroy methods each pass their argument straight to one native
        // call, with no Java-side checks.
        destroyCloudRecognitionServiceInternal(cloudRecognitionService);
    }

    @Override
    public void destroyImageTracker(ImageTracker imageTracker) {
        destroyImageTrackerInternal(imageTracker);
    }

    @Override
    public void destroyObjectTracker(ObjectTracker objectTracker) {
        destroyObjectTrackerInternal(objectTracker);
    }

    @Override
    public void destroyTargetCollectionResource(TargetCollectionResource targetCollectionResource) {
        destroyTargetCollectionResourceInternal(targetCollectionResource);
    }

    @Override
    public void destroyInstantTracker(InstantTracker instantTracker) {
        destroyInstantTrackerInternal(instantTracker);
    }

    public void setState(InstantTracker instantTracker, InstantTrackingState state) {
        // A null state throws NullPointerException at getValue() before the native call.
        setStateInternal(instantTracker, state.getValue());
    }

    /**
     * Client trackers in the list are skipped; pauseRecognition is called on CloudTrackerInternal
     * instances only, in creation order.
     */
    public void pauseCloudTrackers() {
        for (Tracker tracker : trackers) {
            if (tracker instanceof CloudTrackerInternal) {
                ((CloudTrackerInternal) tracker).pauseRecognition();
            }
        }
    }

    /**
     * Mirrors pauseCloudTrackers, calling resumeRecognition on the same cloud trackers in the same
     * order.
     */
    public void resumeCloudTrackers() {
        for (Tracker tracker : trackers) {
            if (tracker instanceof CloudTrackerInternal) {
                ((CloudTrackerInternal) tracker).resumeRecognition();
            }
        }
    }

    public void startContinuousRecognition(CloudRecognitionService cloudRecognitionService, int requestCoolDown) {
        startContinuousRecognitionInternal(cloudRecognitionService, requestCoolDown);
    }

    public void stopContinuousRecognition(CloudRecognitionService cloudRecognitionService) {
        stopContinuousRecognitionInternal(cloudRecognitionService);
    }

    public void recognize(CloudRecognitionService cloudRecognitionService) {
        recognizeInternal(cloudRecognitionService);
    }

    public void stopExtendedTracking() {
        stopExtendedTrackingInternal();
    }

    public void setExtendedTargets(ImageTracker tracker, String[] targetPatterns, String[] targetExtendedPatterns) {
        // Both pattern arrays go to the native call as given.
        setExtendedTargetsInternal(tracker, targetPatterns, targetExtendedPatterns);
    }

    public void setDeviceHeightAboveGround(InstantTracker tracker, float height) {
        setDeviceHeightAboveGroundInternal(tracker, height);
    }
}
