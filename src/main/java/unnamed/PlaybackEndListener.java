/*
 * Completes the splash video view's completionSubject when the player reports state 4. Every other
 * state, and the playWhenReady flag, are ignored.
 */
package unnamed;

import io.calvaza.app.views.video.SplashVideoView;

public class PlaybackEndListener extends PlayerEventAdapter {
    public final SplashVideoView view;

    public PlaybackEndListener(SplashVideoView view) {
        this.view = view;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        // 4: playback has ended
        if (state == 4) {
            view.completionSubject.onCompleted();
        }
    }
}
