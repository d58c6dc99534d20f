/*
 * Serves as the GLSurfaceView renderer, forwarding each GL callback first to a NativeRenderer and
 * then to the registered RendererListeners in the order they were added. Before drawing, the
 * screen is cleared to transparent black. Logic updates run inside onDrawFrame unless separated
 * updates are enabled; in that case the owner must call onUpdate itself. Pause and destroy run the
 * native call on a short-lived thread and block the caller until it finishes.
 */
package com.evvivo.common.rendering.internal;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Process;

import com.evvivo.common.rendering.RenderExtension;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RenderManager implements GLSurfaceView.Renderer, RenderExtension {
    private final Context context;
    private final NativeRenderer nativeRenderer;
    private List<RendererListener> listeners;
    /**
     * When true, onDrawFrame skips onUpdate; once useSeparatedRenderAndLogicUpdates sets it,
     * nothing here sets it back to false.
     */
    private boolean separatedUpdates;

    public RenderManager(NativeRenderer nativeRenderer, RenderExtension renderExtension, Context context, boolean useSeparatedUpdates) {
        this.context = context;
        this.separatedUpdates = useSeparatedUpdates;
        listeners = new ArrayList<>();

        this.nativeRenderer = nativeRenderer;

        // The extension becomes the first listener, so it gets each callback before listeners
        // added later; a null extension is skipped by addListener.
        addListener(renderExtension);
    }

    public NativeRenderer getNativeRenderer() {
        return nativeRenderer;
    }

    public void addListener(RendererListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(RendererListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Running the update before nativeRenderer.onDrawFrame means the frame draws the state
        // produced in this same pass.
        if (!separatedUpdates) {
            onUpdate();
        }
        nativeRenderer.onDrawFrame();
        for (RendererListener listener : listeners) {
            listener.onDrawFrame(gl);
        }
    }

    @Override
    public void onResume() {
        nativeRenderer.onResume();
    }

    @Override
    public void onPause() {
        // The native pause runs on its own thread, but the join below makes onPause synchronous:
        // it returns only after nativeRenderer.onPause has returned, or early if the wait is
        // interrupted, in which case the trace is printed.
        Thread pauseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (nativeRenderer != null) {
                    nativeRenderer.onPause();
                }
            }
        });
        pauseThread.start();
        try {
            if (pauseThread.isAlive()) {
                pauseThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void useSeparatedRenderAndLogicUpdates() {
        this.separatedUpdates = true;
    }

    public void destroy() {
        Thread destroyThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (nativeRenderer != null) {
                    nativeRenderer.destroy();
                }
            }
        });

        try {
            destroyThread.start();
            if (destroyThread.isAlive()) {
                destroyThread.join();
            }
        } catch (InterruptedException e) {
            // Unlike onPause, an interrupt during the wait becomes a RuntimeException, so destroy
            // either waits for the native teardown or fails.
            throw new RuntimeException("Could not join pause/destroy thread in Evvivo SDK _renderService view, please check life-cycle calls");
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        //paint black
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The context must be an Activity, otherwise this cast throws ClassCastException; the
        // display rotation, a Surface.ROTATION_* value, is passed along with the new size.
        nativeRenderer.onSurfaceChanged(width, height, ((Activity) context).getWindowManager().getDefaultDisplay().getRotation());
        for (RendererListener listener : listeners) {
            listener.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Process.setThreadPriority(1);

        nativeRenderer.onSurfaceCreated();
        for (RendererListener listener : listeners) {
            listener.onSurfaceCreated(gl, config);
        }
    }

    @Override
    public void onUpdate() {
        nativeRenderer.onUpdate();
        for (RendererListener listener : listeners) {
            listener.onUpdate();
        }
    }
}
