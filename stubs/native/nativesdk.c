/*
 * Stand-in for "nativesdk", the AR SDK's native tracking core and renderer, which cannot be had.
 * It implements each native method that the com.evvivo Java classes declare, with plain results,
 * so that the Java side runs: the core keeps its paths and the Java service manager, its renderer
 * creates, starts, pauses and ends the "camera" and "device_motion" services through that manager,
 * camera frames and motion matrices are taken in, and a target collection loads when its local
 * file can be read. Nothing is drawn, recognized or tracked.
 *
 * The licence check always refuses: no key passes it. Without a licence the core tracks nothing:
 * image and object trackers report a licence error, cloud recognition fails, instant trackers never
 * start, a tracking map recording saves no map, and usage tracking is never sent.
 *
 * Built by app.xml with gcc for the machine it runs on (target/native/libnativesdk.so).
 */
#include <jni.h>
#include <errno.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define VERSION "0.0.0-stand-in"
#define LICENCE_REFUSED "The licence key was refused: this build of the SDK tracks nothing."
#define CODE_FAILED 1190

typedef struct Core Core;

typedef struct {
    Core *core;
    const char *name;
    int created;
    jlong peer;               /* native counterpart of the Java service */
} Service;

struct Core {
    jobject serviceManager;   /* ServiceManagerInternal */
    char cachePath[4096];
    char storagePath[4096];
    int landscape;
    int licensed;
    Service camera;
    Service motion;
    struct { Core *core; } services;
    struct { Core *core; } plugins;
    struct {
        Core *core;
        int renderingApi, rotation, width, height, resumed;
        long frames;
    } renderer;
};

typedef struct {
    Service *service;
    int width, height, textureId, mirrored, landscape, coreRendering;
    float fieldOfView;
    long frames;
} CameraInterface;

typedef struct {
    float orientation[16];
    float rotation[16];
} MotionInterface;

typedef struct {
    Core *core;
    jobject callback;
} TrackerManager;

typedef struct {
    Core *core;
    jobject callback;
    int recording;
} MapRecorder;

/* ---------------------------------------------------------------- helpers */

static void *get_ptr(JNIEnv *env, jobject obj) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (void *) (intptr_t) (*env)->GetLongField(env, obj, (*env)->GetFieldID(env, cls, "nativePtr", "J"));
}

static void set_ptr(JNIEnv *env, jobject obj, void *ptr) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetLongField(env, obj, (*env)->GetFieldID(env, cls, "nativePtr", "J"), (jlong) (intptr_t) ptr);
}

static void *create(JNIEnv *env, jobject obj, size_t size) {
    void *ptr = calloc(1, size);
    set_ptr(env, obj, ptr);
    return ptr;
}

static void *release(JNIEnv *env, jobject obj) {
    void *ptr = get_ptr(env, obj);
    set_ptr(env, obj, NULL);
    return ptr;
}

static void copy_string(JNIEnv *env, jstring from, char *to, size_t size) {
    const char *chars = (*env)->GetStringUTFChars(env, from, NULL);
    snprintf(to, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, from, chars);
}

/* Calls a void method of obj that takes no argument or one String. */
static void call(JNIEnv *env, jobject obj, const char *method, const char *text) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    if (text == NULL) {
        (*env)->CallVoidMethod(env, obj, (*env)->GetMethodID(env, cls, method, "()V"));
    } else {
        jstring jtext = (*env)->NewStringUTF(env, text);
        (*env)->CallVoidMethod(env, obj, (*env)->GetMethodID(env, cls, method, "(Ljava/lang/String;)V"), jtext);
    }
}

/* The licence check: no key passes it. */
static int licence_accepted(const char *key) {
    (void) key;
    return 0;
}

/* ---------------------------------------------------------------- core */

JNIEXPORT void JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_createNative(JNIEnv *env, jobject self) {
    Core *core = create(env, self, sizeof(Core));
    core->camera = (Service) {core, "camera", 0, 0};
    core->motion = (Service) {core, "device_motion", 0, 0};
    core->services.core = core;
    core->plugins.core = core;
    core->renderer.core = core;
}

JNIEXPORT void JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_destroyNative(JNIEnv *env, jobject self) {
    Core *core = release(env, self);
    if (core != NULL && core->serviceManager != NULL) {
        (*env)->DeleteGlobalRef(env, core->serviceManager);
    }
    free(core);
}

JNIEXPORT void JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_createEvvivoCore(JNIEnv *env, jobject self, jobject serviceManager,
        jobject assetManager, jstring cachePath, jstring storagePath, jstring osVersion, jboolean landscape) {
    Core *core = get_ptr(env, self);
    core->serviceManager = (*env)->NewGlobalRef(env, serviceManager);
    copy_string(env, cachePath, core->cachePath, sizeof core->cachePath);
    copy_string(env, storagePath, core->storagePath, sizeof core->storagePath);
    core->landscape = landscape;
}

JNIEXPORT void JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_startEvvivoCore(JNIEnv *env, jobject self, jstring licenseKey,
        jstring packageName, jstring sdkBuildSource) {
    Core *core = get_ptr(env, self);
    const char *key = licenseKey != NULL ? (*env)->GetStringUTFChars(env, licenseKey, NULL) : NULL;
    core->licensed = licence_accepted(key);
    if (key != NULL) {
        (*env)->ReleaseStringUTFChars(env, licenseKey, key);
    }
    if (!core->licensed) {
        fprintf(stderr, "nativesdk: %s\n", LICENCE_REFUSED);
    }
}

JNIEXPORT jboolean JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_getDoTracking(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_sendUsageTrackingRequest(JNIEnv *env, jobject self,
        jstring sdkVersion, jstring origin, jstring type) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_trackingOriginIdentifierFromString(JNIEnv *env, jobject self, jstring name) {
    return name;
}

JNIEXPORT jstring JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_trackingPlatformIdentifierFromString(JNIEnv *env, jobject self, jstring name) {
    return name;
}

JNIEXPORT jlong JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_getServiceManagerPtr(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) &((Core *) get_ptr(env, self))->services;
}

JNIEXPORT jlong JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_getNativeSDKPtr(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) get_ptr(env, self);
}

JNIEXPORT jlong JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_getPluginManagerPtr(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) &((Core *) get_ptr(env, self))->plugins;
}

JNIEXPORT jlong JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_getRendererInterfacePtr(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) &((Core *) get_ptr(env, self))->renderer;
}

/* The core keeps no files of its own in the cache directory. */
JNIEXPORT void JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_clearCacheInternal(JNIEnv *env, jobject self) {
}

JNIEXPORT jstring JNICALL Java_com_evvivo_internal_EvvivoSDKInternal_getVersion(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, VERSION);
}

JNIEXPORT jstring JNICALL Java_com_evvivo_util_internal_NativeSDKBuildInformationInternal_getSDKVersion(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, VERSION);
}

/* ---------------------------------------------------------------- renderer and services */

static Core *renderer_core(JNIEnv *env, jobject self) {
    return *(Core **) get_ptr(env, self);
}

/* Calls ServiceManagerInternal.<method>(String) for the camera, then the motion service. */
static void each_service(JNIEnv *env, Core *core, const char *method, const char *signature) {
    Service *services[] = {&core->camera, &core->motion};
    jclass cls = (*env)->GetObjectClass(env, core->serviceManager);
    jmethodID id = (*env)->GetMethodID(env, cls, method, signature);
    for (int i = 0; i < 2 && !(*env)->ExceptionCheck(env); i++) {
        Service *service = services[i];
        jstring name = (*env)->NewStringUTF(env, service->name);
        if (strcmp(method, "createService") == 0) {
            if (!service->created) {
                service->peer = (*env)->CallLongMethod(env, core->serviceManager, id, name, (jlong) (intptr_t) service);
                service->created = 1;
            }
        } else {
            (*env)->CallVoidMethod(env, core->serviceManager, id, name);
            if (strcmp(method, "destroyService") == 0) {
                service->created = 0;
                service->peer = 0;
            }
        }
        (*env)->DeleteLocalRef(env, name);
    }
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_setRenderingAPI(JNIEnv *env, jobject self, jint api) {
    renderer_core(env, self)->renderer.renderingApi = api;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_setDeviceOrientation(JNIEnv *env, jobject self, jint rotation) {
    renderer_core(env, self)->renderer.rotation = rotation;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_onSurfaceCreated(JNIEnv *env, jobject self) {
    renderer_core(env, self)->renderer.frames = 0;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_onSurfaceChanged(JNIEnv *env, jobject self,
        jint width, jint height, jint rotation) {
    Core *core = renderer_core(env, self);
    core->renderer.width = width;
    core->renderer.height = height;
    core->renderer.rotation = rotation;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_onUpdate(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_onDrawFrame(JNIEnv *env, jobject self) {
    renderer_core(env, self)->renderer.frames++;
}

/* Creates the services the first time, then starts them. */
JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_onResume(JNIEnv *env, jobject self) {
    Core *core = renderer_core(env, self);
    core->renderer.resumed = 1;
    each_service(env, core, "createService", "(Ljava/lang/String;J)J");
    each_service(env, core, "startService", "(Ljava/lang/String;)Z");
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_onPause(JNIEnv *env, jobject self) {
    Core *core = renderer_core(env, self);
    core->renderer.resumed = 0;
    each_service(env, core, "pauseService", "(Ljava/lang/String;)V");
}

JNIEXPORT void JNICALL Java_com_evvivo_common_rendering_internal_NativeRenderer_destroy(JNIEnv *env, jobject self) {
    Core *core = renderer_core(env, self);
    core->renderer.resumed = 0;
    each_service(env, core, "destroyService", "(Ljava/lang/String;)V");
}

/* ---------------------------------------------------------------- camera */

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_createNative(JNIEnv *env, jobject self) {
    create(env, self, sizeof(CameraInterface));
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_destroyNative(JNIEnv *env, jobject self) {
    free(release(env, self));
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_setCameraServicePointer(JNIEnv *env, jobject self, jlong pointer) {
    ((CameraInterface *) get_ptr(env, self))->service = (Service *) (intptr_t) pointer;
}

/* Frames are counted; without a licence the core tracks nothing in them. */
JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_update(JNIEnv *env, jobject self, jbyteArray data, jint length) {
    ((CameraInterface *) get_ptr(env, self))->frames++;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_updateYUV(JNIEnv *env, jobject self, jobject y, jobject u,
        jobject v, jint yRowStride, jint uvRowStride, jint uvPixelStride) {
    ((CameraInterface *) get_ptr(env, self))->frames++;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_updatePreviewSize(JNIEnv *env, jobject self, jint width, jint height) {
    CameraInterface *camera = get_ptr(env, self);
    camera->width = width;
    camera->height = height;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_setCameraMirrored(JNIEnv *env, jobject self, jboolean mirrored) {
    ((CameraInterface *) get_ptr(env, self))->mirrored = mirrored;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_setCameraLandscape(JNIEnv *env, jobject self, jboolean landscape) {
    ((CameraInterface *) get_ptr(env, self))->landscape = landscape;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_setTargetTextureId(JNIEnv *env, jobject self, jint textureId) {
    ((CameraInterface *) get_ptr(env, self))->textureId = textureId;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_updateCameraFieldOfView(JNIEnv *env, jobject self, jfloat fov) {
    ((CameraInterface *) get_ptr(env, self))->fieldOfView = fov;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_setCoreRendering(JNIEnv *env, jobject self, jboolean coreRendering) {
    ((CameraInterface *) get_ptr(env, self))->coreRendering = coreRendering;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_setSensorPositioning(JNIEnv *env, jobject self,
        jboolean backCamera, jboolean frontCamera) {
}

JNIEXPORT void JNICALL Java_com_evvivo_common_camera_internal_AndroidCameraInterface_stopCamera(JNIEnv *env, jobject self) {
    ((CameraInterface *) get_ptr(env, self))->frames = 0;
}

/* ---------------------------------------------------------------- motion */

JNIEXPORT void JNICALL Java_com_evvivo_common_services_sensors_internal_AndroidDeviceMotionInterface_createNative(JNIEnv *env, jobject self) {
    create(env, self, sizeof(MotionInterface));
}

JNIEXPORT void JNICALL Java_com_evvivo_common_services_sensors_internal_AndroidDeviceMotionInterface_destroyNative(JNIEnv *env, jobject self) {
    free(release(env, self));
}

JNIEXPORT void JNICALL Java_com_evvivo_common_services_sensors_internal_AndroidDeviceMotionInterface_onDeviceOrientationChanged(JNIEnv *env,
        jobject self, jfloatArray matrix) {
    (*env)->GetFloatArrayRegion(env, matrix, 0, 16, ((MotionInterface *) get_ptr(env, self))->orientation);
}

JNIEXPORT void JNICALL Java_com_evvivo_common_services_sensors_internal_AndroidDeviceMotionInterface_onDeviceRotationChanged(JNIEnv *env,
        jobject self, jfloatArray matrix) {
    (*env)->GetFloatArrayRegion(env, matrix, 0, 16, ((MotionInterface *) get_ptr(env, self))->rotation);
}

/* ---------------------------------------------------------------- trackers */

static int licensed(JNIEnv *env, jobject self) {
    TrackerManager *manager = get_ptr(env, self);
    return manager->core != NULL && manager->core->licensed;
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_createNative(JNIEnv *env, jobject self) {
    create(env, self, sizeof(TrackerManager));
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_destroyNative(JNIEnv *env, jobject self) {
    TrackerManager *manager = release(env, self);
    if (manager != NULL && manager->callback != NULL) {
        (*env)->DeleteGlobalRef(env, manager->callback);
    }
    free(manager);
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_setupCallback(JNIEnv *env, jobject self, jobject callback) {
    ((TrackerManager *) get_ptr(env, self))->callback = (*env)->NewGlobalRef(env, callback);
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_setNativeSDK(JNIEnv *env, jobject self, jlong sdk) {
    ((TrackerManager *) get_ptr(env, self))->core = (Core *) (intptr_t) sdk;
}

/* Loads a local collection: it is ready when its file can be read and is not empty. */
JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_registerTargetCollectionResourceInCore(JNIEnv *env, jobject self,
        jobject resource, jstring url) {
    char path[4096], message[4200];
    copy_string(env, url, path, sizeof path);
    const char *file = strncmp(path, "file://", 7) == 0 ? path + 7 : strncmp(path, "file:", 5) == 0 ? path + 5 : NULL;
    FILE *in = file != NULL ? fopen(file, "rb") : NULL;
    if (file == NULL) {
        snprintf(message, sizeof message, "Only local target collections can be loaded: %s", path);
    } else if (in == NULL) {
        snprintf(message, sizeof message, "Could not read %s: %s", file, strerror(errno));
    } else if (fgetc(in) == EOF) {
        snprintf(message, sizeof message, "The target collection %s is empty", file);
    } else {
        message[0] = 0;
    }
    if (in != NULL) {
        fclose(in);
    }
    call(env, resource, message[0] ? "targetCollectionResourceFailed" : "targetCollectionResourceInitialized", message[0] ? message : NULL);
}

/* A load finishes within its register call, so there is nothing left to cancel. */
JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_cancelInternal(JNIEnv *env, jobject self, jobject resource) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_registerImageTrackerWithTargetCollectionResourceInCore(JNIEnv *env,
        jobject self, jobject tracker, jobject resource, jobjectArray patterns) {
    if (!licensed(env, self)) {
        call(env, tracker, "trackerFailed", LICENCE_REFUSED);
    }
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_registerImageTrackerWithCloudRecognitionServiceInCore(JNIEnv *env,
        jobject self, jobject tracker, jobject service, jobjectArray patterns) {
    if (!licensed(env, self)) {
        call(env, tracker, "trackerFailed", LICENCE_REFUSED);
    }
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_registerObjectTrackerWithTargetCollectionResourceInCore(JNIEnv *env,
        jobject self, jobject tracker, jobject resource) {
    if (!licensed(env, self)) {
        call(env, tracker, "trackerFailed", LICENCE_REFUSED);
    }
}

/* Without a licence an instant tracker stays in its initial state. */
JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_registerInstantTrackerInCore(JNIEnv *env, jobject self, jobject tracker) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_setStateInternal(JNIEnv *env, jobject self, jobject tracker, jint state) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_setDeviceHeightAboveGroundInternal(JNIEnv *env, jobject self,
        jobject tracker, jfloat height) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_registerCloudRecognitionServiceInCore(JNIEnv *env, jobject self,
        jobject service, jstring clientToken, jstring collectionId) {
    if (!licensed(env, self)) {
        call(env, service, "cloudRecognitionServiceFailed", LICENCE_REFUSED);
    }
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_recognizeInternal(JNIEnv *env, jobject self, jobject service) {
    if (!licensed(env, self)) {
        jclass cls = (*env)->GetObjectClass(env, service);
        (*env)->CallVoidMethod(env, service, (*env)->GetMethodID(env, cls, "recognitionFailed", "(ILjava/lang/String;)V"),
                               CODE_FAILED, (*env)->NewStringUTF(env, LICENCE_REFUSED));
    }
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_startContinuousRecognitionInternal(JNIEnv *env, jobject self,
        jobject service, jint requestCoolDown) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_stopContinuousRecognitionInternal(JNIEnv *env, jobject self, jobject service) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_setCloudServerRegion(JNIEnv *env, jobject self, jstring region) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_stopExtendedTrackingInternal(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_setExtendedTargetsInternal(JNIEnv *env, jobject self, jobject tracker,
        jobjectArray targets, jobjectArray extendedTargets) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_destroyInstantTrackerInternal(JNIEnv *env, jobject self, jobject tracker) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_destroyObjectTrackerInternal(JNIEnv *env, jobject self, jobject tracker) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_destroyImageTrackerInternal(JNIEnv *env, jobject self, jobject tracker) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_destroyCloudRecognitionServiceInternal(JNIEnv *env, jobject self, jobject service) {
}

JNIEXPORT void JNICALL Java_com_evvivo_tracker_internal_TrackerManagerInternal_destroyTargetCollectionResourceInternal(JNIEnv *env, jobject self,
        jobject resource) {
}

/* Without tracking there is no point cloud. */
JNIEXPORT jobjectArray JNICALL Java_com_evvivo_tracker_internal_pcl_PointCloudUtil_getNativePointCloudPoints(JNIEnv *env, jclass cls, jlong tracker) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/Object"), NULL);
}

/* ---------------------------------------------------------------- tracking map recorder */

JNIEXPORT void JNICALL Java_com_evvivo_common_tracking_internal_TrackingMapRecorderInternal_createNative(JNIEnv *env, jobject self) {
    create(env, self, sizeof(MapRecorder));
}

JNIEXPORT void JNICALL Java_com_evvivo_common_tracking_internal_TrackingMapRecorderInternal_destroyNative(JNIEnv *env, jobject self) {
    MapRecorder *recorder = release(env, self);
    if (recorder != NULL && recorder->callback != NULL) {
        (*env)->DeleteGlobalRef(env, recorder->callback);
    }
    free(recorder);
}

JNIEXPORT void JNICALL Java_com_evvivo_common_tracking_internal_TrackingMapRecorderInternal_setServiceManagerPointer(JNIEnv *env, jobject self, jlong pointer) {
    ((MapRecorder *) get_ptr(env, self))->core = pointer == 0 ? NULL : *(Core **) (intptr_t) pointer;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_tracking_internal_TrackingMapRecorderInternal_initCallback(JNIEnv *env, jobject self, jobject callback) {
    ((MapRecorder *) get_ptr(env, self))->callback = (*env)->NewGlobalRef(env, callback);
}

/* Without a licence nothing is tracked, so the recording gathers no map. */
JNIEXPORT void JNICALL Java_com_evvivo_common_tracking_internal_TrackingMapRecorderInternal_startRecordingInCore(JNIEnv *env, jobject self, jboolean finish) {
    ((MapRecorder *) get_ptr(env, self))->recording = 1;
}

JNIEXPORT void JNICALL Java_com_evvivo_common_tracking_internal_TrackingMapRecorderInternal_stopRecordingInCore(JNIEnv *env, jobject self, jstring name) {
    MapRecorder *recorder = get_ptr(env, self);
    char fileName[1024], path[5200];
    copy_string(env, name, fileName, sizeof fileName);
    snprintf(path, sizeof path, "%s%s", recorder->core != NULL ? recorder->core->storagePath : "", fileName);
    recorder->recording = 0;
    call(env, recorder->callback, "failedToSaveMap", path);
}

JNIEXPORT void JNICALL Java_com_evvivo_common_tracking_internal_TrackingMapRecorderInternal_cancelRecordingInCore(JNIEnv *env, jobject self) {
    ((MapRecorder *) get_ptr(env, self))->recording = 0;
}
