package com.evvivo.common.rendering.internal;

import android.opengl.GLSurfaceView;

/**
 * Receives the GL callbacks that RenderManager forwards, and the logic update of each frame.
 */
public interface RendererListener extends GLSurfaceView.Renderer {
    void onUpdate();
}
