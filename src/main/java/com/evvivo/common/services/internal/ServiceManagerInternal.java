package com.evvivo.common.services.internal;

import com.evvivo.common.Lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * The Java half of the core's service manager. The core calls these methods by name, for
 * "camera" and "device_motion", when its renderer resumes, pauses and is destroyed.
 */
public class ServiceManagerInternal {

    private final ServiceFactory serviceFactory;
    private final Map<String, Lifecycle> services = new HashMap<>();

    public ServiceManagerInternal(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    /**
     * Null until the core has created the service, and again after it destroyed it.
     */
    public synchronized Lifecycle getService(String name) {
        return services.get(name);
    }

    /**
     * Builds the service and links it with the core's native service. Returns the pointer of the
     * service's native counterpart, 0 for an unknown name.
     */
    public long createService(String name, long nativeServicePointer) {
        Lifecycle service = serviceFactory.createService(name);
        if (service == null) {
            return 0;
        }
        synchronized (this) {
            services.put(name, service);
        }
        return service.onCreate(nativeServicePointer);
    }

    public boolean startService(String name) {
        Lifecycle service = getService(name);
        return service != null && !service.isStarted() && service.start();
    }

    public void pauseService(String name) {
        Lifecycle service = getService(name);
        if (service != null && service.isStarted()) {
            service.pause();
        }
    }

    /**
     * Ends the service, then forgets it, so its last camera events still find it.
     */
    public void destroyService(String name) {
        Lifecycle service = getService(name);
        if (service != null) {
            service.destroy();
            synchronized (this) {
                services.remove(name);
            }
        }
    }
}
