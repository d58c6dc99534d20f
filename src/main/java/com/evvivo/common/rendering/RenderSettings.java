package com.evvivo.common.rendering;

public class RenderSettings {

    /**
     * The ordinal is what the native renderer receives.
     */
    public enum RenderingAPI {
        OPENGL_ES_2,
        OPENGL_ES_3
    }
}
