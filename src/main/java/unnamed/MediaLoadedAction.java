package unnamed;

import java.util.List;

import rx.functions.Action1;

/**
 * Hands a media screen's resolved items to its controller.
 */
public class MediaLoadedAction implements Action1<List<MediaItem>> {

    public final MediaController controller;

    public MediaLoadedAction(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void call(List<MediaItem> items) {
        controller.show(items);
    }
}
