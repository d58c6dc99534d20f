package unnamed;

import android.util.Log;

import rx.functions.Action1;

/**
 * A media that can't be resolved (its file is missing) closes the media screen.
 */
public class MediaErrorAction implements Action1<Throwable> {

    public final MediaController controller;

    public MediaErrorAction(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Throwable error) {
        Log.w("MediaActivity", "media not shown", error);
        ((MediaScreen) controller.screen).finish();
    }
}
