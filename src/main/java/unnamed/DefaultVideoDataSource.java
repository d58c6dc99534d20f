package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The videos of the content database: an asset found by its id, played from its file (the
 * downloaded copy, else the bundled one). Works on the io scheduler, answers on the ui one.
 */
public class DefaultVideoDataSource implements VideoDataSource {

    public final Database database;
    public final AssetProvider assets;
    public final SchedulerProvider schedulers;

    public DefaultVideoDataSource(Database database, AssetProvider assets, SchedulerProvider schedulers) {
        this.database = database;
        this.assets = assets;
        this.schedulers = schedulers;
    }

    public Observable<VideoResult> load(final ViewerConfig config) {
        return Observable.fromCallable(new Callable<VideoResult>() {
            @Override
            public VideoResult call() throws Exception {
                return find(config.itemId);
            }
        }).subscribeOn(schedulers.io()).observeOn(schedulers.ui());
    }

    /**
     * The asset's video, or null when no asset has the id or its file is missing.
     */
    public VideoResult find(String itemId) throws Exception {
        List<AssetReference> found = ((DatabaseProvider) database).getExecutor().rawQuery(
                new SqlQuery("SELECT id, key, name, tags FROM ASSET WHERE id = ?", new String[]{itemId}),
                new TimestampProvider());
        if (found.isEmpty()) {
            return null;
        }
        MediaItem.Builder item = new MediaItem.Builder();
        item.id = itemId;
        item.uri = assets.getUri(ImageScope.GLOBAL, found.get(0)).toString();
        try {
            return new VideoResult(MediaItemResolver.resolve(item.build()).viewSpec);
        } catch (IOException e) {
            return null;
        }
    }
}
