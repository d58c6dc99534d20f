package com.evvivo.common.rendering;

/**
 * With internal rendering the SDK draws into its own RenderSurfaceView and calls the app's
 * extension after its own drawing.
 */
public interface InternalRendering {
    RenderExtension provideRenderExtension();
}
