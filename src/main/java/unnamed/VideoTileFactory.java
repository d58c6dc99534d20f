/*
 * Builds a VideoTemplateView only for specs of type VIDEO, giving its video view a media item with
 * the spec's title and url. Any other type returns null, so callers must handle null. releaseView
 * and bindView do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class VideoTileFactory implements ViewFactory<ViewSpec> {
    @Override
    public View createView(Context context, ViewSpec spec) {
        if (spec.type == ViewType.VIDEO) {
            VideoTemplateView videoTemplateView = new VideoTemplateView(context, new AspectRatioPlayerView(context));
            Controllable videoView = videoTemplateView.videoView;

            MediaItem.MediaOptionsBuilder createOptions = new MediaItem.MediaOptionsBuilder();
            createOptions.title = spec.title;
            createOptions.url = spec.url;

            videoView.setMediaItem(createOptions.build());

            return videoTemplateView;
        }

        return null;
    }

    @Override
    public void releaseView(View view) {
    }

    @Override
    public void bindView(View view) {
    }
}
