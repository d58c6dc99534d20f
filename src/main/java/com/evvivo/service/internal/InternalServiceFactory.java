/*
 * Creates a new service object for a service-type string each time it is asked. "camera" builds a
 * camera session from the stored context, camera event listener, startup configuration and that
 * configuration's texture id. "device_motion" builds a motion service. Any other string gives
 * null.
 */
package com.evvivo.service.internal;

import android.content.Context;

import com.evvivo.NativeStartupConfiguration;
import com.evvivo.common.Lifecycle;
import com.evvivo.common.camera.internal.CameraEventListener;
import com.evvivo.common.camera.internal.CameraSession;
import com.evvivo.common.services.internal.ServiceFactory;
import com.evvivo.common.services.sensors.internal.MotionService;

public class InternalServiceFactory implements ServiceFactory {

    private final Context context;
    private final CameraEventListener cameraProvider;
    private NativeStartupConfiguration startupConfiguration;

    public InternalServiceFactory( Context context,
                                   NativeStartupConfiguration startupConfiguration,
                                   CameraEventListener cameraProvider) {
        this.context = context;
        this.startupConfiguration = startupConfiguration;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public Lifecycle createService(String serviceType) {
        // The startup configuration is read only for "camera", and a null serviceType throws
        // NullPointerException from the string switch.
        switch (serviceType) {
            case "camera":
                return new CameraSession(context, cameraProvider, startupConfiguration, startupConfiguration.getTextureId());
            case "device_motion":
                return new MotionService(context, null);
            default:
                return null; //Unknown Service
        }
     }
}
