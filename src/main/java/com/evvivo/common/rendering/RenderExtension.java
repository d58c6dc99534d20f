package com.evvivo.common.rendering;

import com.evvivo.common.rendering.internal.RendererListener;

/**
 * A renderer that follows the activity: with external rendering the app calls onResume and
 * onPause itself.
 */
public interface RenderExtension extends RendererListener {
    void onResume();

    void onPause();

    /**
     * After this call, onDrawFrame no longer runs onUpdate; the app calls onUpdate itself.
     */
    void useSeparatedRenderAndLogicUpdates();
}
