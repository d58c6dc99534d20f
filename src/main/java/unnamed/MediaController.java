package unnamed;

import java.util.List;

import io.calvaza.app.activities.MediaActivity;

import rx.Subscription;

/**
 * Loads a media screen's items and shows them in its pager from the start index on.
 */
public class MediaController {

    public final MediaActivity screen;
    public final SchedulerProvider schedulers;
    public final List<MediaItem> items;
    public final int index;
    public Subscription subscription = new EmptySubscription();

    public MediaController(MediaActivity screen, SchedulerProvider schedulers, List<MediaItem> items, int index) {
        this.screen = screen;
        this.schedulers = schedulers;
        this.items = items;
        this.index = index;
    }

    /**
     * Shows the resolved items; with none there is nothing to show and the screen closes.
     */
    public void show(List<MediaItem> resolved) {
        if (Utils.isNullOrEmpty(resolved)) {
            ((MediaScreen) screen).finish();
            return;
        }
        screen.medias = resolved;
        screen.pager.setMediaUrls(Utils.map(resolved, new NoteMediaMapper()));
        int start = Math.min(index, resolved.size() - 1);
        screen.pager.selectItem(start, true);
        screen.updateSubtitle(start);
        screen.trackingEnabled = true;
    }
}
