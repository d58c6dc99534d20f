package com.evvivo.rendering;

import com.evvivo.common.rendering.RenderExtension;

/**
 * With external rendering the app owns the GL surface: the SDK hands it the render extension to
 * draw the camera and the tracking results from.
 */
public interface ExternalRendering {
    void onRenderExtensionCreated(RenderExtension renderExtension);
}
