package com.evvivo.common.services.internal;

import com.evvivo.common.Lifecycle;

/**
 * Builds a service for a name that the core asks for, or null for a name it does not know.
 */
public interface ServiceFactory {
    Lifecycle createService(String serviceType);
}
