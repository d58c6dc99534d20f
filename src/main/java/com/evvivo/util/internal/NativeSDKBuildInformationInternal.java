/*
 * Its only member, getSDKVersion, is implemented in native code.
 */
package com.evvivo.util.internal;

import com.evvivo.common.util.SDKBuildInformation;

public class NativeSDKBuildInformationInternal implements SDKBuildInformation {
    public native String getSDKVersion();
}
