/*
 * Extends GLSurfaceView to draw only on request, with a timer started on window attachment that
 * asks for a frame about every 33 ms once a renderer is set. The constructor installs a context
 * factory that picks OpenGL ES 3 or 2 from the requested APIs. When both are requested it falls
 * back from 3 to 2. With none requested, as in the two-argument constructor call, it creates an ES
 * 2 context. It also requests an RGBA 8888 config with a 16-bit depth buffer on a translucent
 * surface.
 */
package io.calvaza.app.evvivo;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class EvvivoSurfaceView extends GLSurfaceView {

    private static final String TAG = "WTGLSurfaceView";
    private static final int FPS = 30;

    public enum TargetRenderingAPI {
        OPENGL_ES_2,
        OPENGL_ES_3
    }

    /**
     * Replaced on each attach, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer mRenderTimer = new Timer();
    private Renderer renderer;

    public EvvivoSurfaceView(Context context, TargetRenderingAPI... targetApis) {
        this(context, null, targetApis);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancels any earlier timer, so repeated attaches never leave two timers requesting
        // frames.
        mRenderTimer.cancel();
        mRenderTimer = new Timer();
        // The period is 1000 / 30 = 33 ms in integer division, so frames come at about 30.3 per
        // second, starting immediately.
        mRenderTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // No frames are requested until a renderer is set.
                if (renderer != null) {
                    requestRender();
                }
            }
        }, 0, 1000 / FPS);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame requests while detached. The next attach builds a fresh timer.
        mRenderTimer.cancel();
    }

    @Override
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        super.setRenderer(renderer);
        if (renderer != null) {
            // On-demand mode means the timer alone sets the frame rate, instead of continuous
            // rendering.
            setRenderMode(RENDERMODE_WHEN_DIRTY);
        }
    }

    public EvvivoSurfaceView(Context context, AttributeSet attributeSet, TargetRenderingAPI... targetApis) {
        super(context, attributeSet);
        List<TargetRenderingAPI> requestedTargetApis = Arrays.asList(targetApis);

        // With an empty targetApis both flags are false, and createContext takes its ES 2 branch.
        final boolean tryOpenGLES3 = requestedTargetApis.contains(TargetRenderingAPI.OPENGL_ES_3);
        final boolean tryOpenGLES2 = requestedTargetApis.contains(TargetRenderingAPI.OPENGL_ES_2);

        setEGLContextFactory(new EGLContextFactory() {

            // This is the EGL attribute key for the client API version. It is paired below with 2
            // or 3 and ends with EGL_NONE.
            private final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
            private final float GL_VERSION_3_0 = 3;
            private final float GL_VERSION_2_0 = 2;

            private EGLContext createOpenGL2Context(EGL10 egl, EGLDisplay display, EGLConfig config) {
                Log.i(TAG, "creating OpenGL ES 2.0 context");

                return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{
                        EGL_CONTEXT_CLIENT_VERSION, (int) GL_VERSION_2_0, EGL10.EGL_NONE});
            }

            private EGLContext createOpenGL3Context(EGL10 egl, EGLDisplay display, EGLConfig config) {
                Log.i(TAG, "creating OpenGL ES 3.0 context");

                return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{
                        EGL_CONTEXT_CLIENT_VERSION, (int) GL_VERSION_3_0, EGL10.EGL_NONE});
            }

            @Override
            public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
                if (tryOpenGLES3) {
                    EGLContext glES3Context = createOpenGL3Context(egl, display, config);
                    // If ES 3 fails, ES 2 is tried only when it was also requested. Otherwise the
                    // failure is logged and the empty context is returned.
                    if (glES3Context.equals(egl.EGL_NO_CONTEXT) && tryOpenGLES2) {
                        return createOpenGL2Context(egl, display, config);
                    } else {
                        if (glES3Context.equals(egl.EGL_NO_CONTEXT)) {
                            Log.e(TAG, "createContext: OpenGL ES 3 context could not be created.");
                        }

                        return glES3Context;
                    }
                } else {
                    return createOpenGL2Context(egl, display, config);
                }
            }

            @Override
            public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                egl.eglDestroyContext(display, context);
            }
        });

        // Asks for 8 bits per RGBA channel, 16-bit depth and no stencil. Alpha together with the
        // translucent format lets the surface blend with what is beneath it.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
}
