package unnamed;

import java.util.Map;

import rx.functions.Func1;

/**
 * One serialized media of a screen's bundle (a map of its "id", "url", "title" and "caption")
 * as a {@link MediaItem}.
 */
public class MediaItemMapper implements Func1<Object, MediaItem> {

    @Override
    public MediaItem call(Object serialized) {
        Map<?, ?> map = (Map<?, ?>) serialized;
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.id = (String) map.get("id");
        builder.uri = (String) map.get("url");
        builder.title = (String) map.get("title");
        builder.caption = (String) map.get("caption");
        return builder.build();
    }
}
