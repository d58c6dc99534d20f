package unnamed;

import rx.functions.Func1;

/**
 * The pager page of a media item: the view spec built for it (by the notes screen, or MediaItemResolver).
 */
public class NoteMediaMapper implements Func1<MediaItem, ViewSpec> {

    @Override
    public ViewSpec call(MediaItem item) {
        return item.viewSpec;
    }
}
