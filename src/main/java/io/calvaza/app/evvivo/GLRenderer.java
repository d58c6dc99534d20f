/*
 * Lets an app-owned GLSurfaceView draw through the SDK's render extension by forwarding each of
 * the three GL callbacks unchanged.
 */
package io.calvaza.app.evvivo;

import android.opengl.GLSurfaceView;

import com.evvivo.common.rendering.RenderExtension;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The surface's renderer: hands each GL callback on to the SDK's render extension.
 */
public class GLRenderer implements GLSurfaceView.Renderer {

    private final RenderExtension renderExtension;

    public GLRenderer(RenderExtension renderExtension) {
        this.renderExtension = renderExtension;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        renderExtension.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        renderExtension.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The extension also runs its onUpdate here unless useSeparatedRenderAndLogicUpdates was
        // called; after that call, the app must call onUpdate itself.
        renderExtension.onDrawFrame(gl);
    }
}
