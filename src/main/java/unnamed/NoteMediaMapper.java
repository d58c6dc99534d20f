package unnamed;

import rx.functions.Func1;

/**
 * The pager page of a note's media item: the view spec that the notes screen built for it.
 */
public class NoteMediaMapper implements Func1<MediaItem, ViewSpec> {

    @Override
    public ViewSpec call(MediaItem item) {
        return item.viewSpec;
    }
}
