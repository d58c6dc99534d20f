/*
 * Drives a render-on-request surface view by calling requestRender from a java.util.Timer thread
 * at a fixed rate; start replaces any running timer.
 */
package com.evvivo.common.rendering.internal;

import com.evvivo.common.rendering.RenderSurfaceView;

import java.util.Timer;
import java.util.TimerTask;

public class RenderTimer {
    private final RenderSurfaceView surfaceView;
    private final int framesPerSecond;
    private Timer timer = null;

    public RenderTimer(RenderSurfaceView surfaceView, int framesPerSecond) {
        this.surfaceView = surfaceView;
        this.framesPerSecond = framesPerSecond;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                surfaceView.requestRender();
            }
        }, 0, 1000 / framesPerSecond);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
