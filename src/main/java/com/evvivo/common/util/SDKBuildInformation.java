package com.evvivo.common.util;

/**
 * Describes the SDK build; NativeSDKBuildInformationInternal reads it from the core.
 */
public interface SDKBuildInformation {
}
