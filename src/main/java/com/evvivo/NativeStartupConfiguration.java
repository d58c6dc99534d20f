package com.evvivo;

import com.evvivo.common.annotations.internal.InternalApi;
import com.evvivo.common.rendering.RenderSettings;
import com.evvivo.common.startup.CameraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Startup settings for the native API. The origin must be one of the two constants below.
 */
public class NativeStartupConfiguration extends CameraConfig {

    @InternalApi
    public static final String ORIGIN_DEFAULT = "NATIVE_API";
    @InternalApi
    public static final String ORIGIN_UNITY = "UNITY";

    private List<RenderSettings.RenderingAPI> mRenderingAPIs = new ArrayList<>();
    /**
     * Stays 0 until setTextureId is called.
     */
    private int mTextureId = 0;

    @Override
    public String getDefaultOrigin() {
        return ORIGIN_DEFAULT;
    }

    @Override
    public boolean isValidOrigin() {
        List<String> validOrigins = new ArrayList<>();
        validOrigins.add(ORIGIN_UNITY);
        validOrigins.add(ORIGIN_DEFAULT);
        // The match is case-sensitive, and a null origin is invalid.
        return mOrigin != null && validOrigins.contains(mOrigin);
    }

    @InternalApi
    public List<RenderSettings.RenderingAPI> getRenderingAPI() {
        return mRenderingAPIs;
    }

    /**
     * Explicitly set one or more renderingAPI to be used
     * @param renderingAPIs List of accepted renderingAPIs
     * @InternalApi
     */
    @InternalApi
    public void setRenderingAPI(RenderSettings.RenderingAPI... renderingAPIs) {
        if (renderingAPIs == null) {
            throw new IllegalArgumentException("RenderingAPI can not be null");
        }

        // Arrays.asList wraps the array without copying, so the list is fixed-size and later
        // writes to the caller's array show through. A call with no arguments yields an empty
        // list, not null.
        mRenderingAPIs = Arrays.asList(renderingAPIs);
    }

    /**
     * Explicitly set textureId to used during initialization
     * @param textureId GL TextureId
     * @InternalApi
     */
    @InternalApi
    public void setTextureId(int textureId) {
        mTextureId = textureId;
    }

    /**
     * Returns the textureId to be used during initialization
     * @return GL TextureId
     * @InternalApi
     */
    @InternalApi
    public int getTextureId() {
        return mTextureId;
    }
}
