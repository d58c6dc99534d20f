/*
 * Forwards each video size change to every listener in array order. A listener that throws stops
 * the calls to the listeners after it.
 */
package unnamed;

/**
 * Tells each of its listeners, in order.
 */
public class CompositeListener implements PlaybackController.Listener {

    public final PlaybackController.Listener[] listeners;

    public CompositeListener(PlaybackController.Listener[] listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        for (PlaybackController.Listener listener : listeners) {
            listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        }
    }
}
