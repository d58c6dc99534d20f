/*
 * Creates an ExtendedVideoView for video specs, giving it the spec's URI and title as its media.
 * It also starts Controllable views when they are bound and stops them when released.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import io.calvaza.android.player.video.views.ExtendedVideoView;
import io.calvaza.app.R;

public class VideoViewFactory implements ViewFactory<ViewSpec> {

    @Override
    public View createView(Context context, ViewSpec spec) {
        // Any other view type gets null.
        if (spec.type == ViewType.VIDEO) {
            ExtendedVideoView video = new ExtendedVideoView(context, null, 0, R.layout.video_controller_page);
            MediaItem.MediaOptionsBuilder options = new MediaItem.MediaOptionsBuilder();
            options.uri = spec.uri;
            options.title = spec.title;
            video.setMedia(options.build());
            return video;
        }
        return null;
    }

    @Override
    public void releaseView(View view) {
        // Views that do not implement Controllable are left untouched on release and on bind.
        if (view instanceof Controllable) {
            ((Controllable) view).stop();
        }
    }

    @Override
    public void bindView(View view) {
        if (view instanceof Controllable) {
            ((Controllable) view).start();
        }
    }
}
