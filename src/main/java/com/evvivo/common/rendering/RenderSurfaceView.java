package com.evvivo.common.rendering;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.evvivo.common.rendering.internal.RenderManager;

import java.util.List;

/**
 * The GL surface of internal rendering. It draws through the RenderManager only when asked to, so
 * the RenderTimer sets the frame rate, and it resumes and pauses the renderer with itself.
 */
public class RenderSurfaceView extends GLSurfaceView {

    private final RenderManager renderManager;

    /**
     * OpenGL ES 3 is used when it is among the rendering APIs, OpenGL ES 2 otherwise. The app's
     * extension reaches the frames through the RenderManager.
     */
    public RenderSurfaceView(Context context, RenderManager renderManager, InternalRendering internalRendering, List<RenderSettings.RenderingAPI> renderingAPIs) {
        super(context);
        this.renderManager = renderManager;
        setEGLContextClientVersion(renderingAPIs.contains(RenderSettings.RenderingAPI.OPENGL_ES_3) ? 3 : 2);
        setRenderer(renderManager);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onResume() {
        super.onResume();
        renderManager.onResume();
    }

    @Override
    public void onPause() {
        renderManager.onPause();
        super.onPause();
    }
}
