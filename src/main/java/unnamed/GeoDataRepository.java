/*
 * Reads points of interest from the local database as RxJava Singles. loadGeoNodes first loads a
 * cached file, expands it into Options and collects their names as pids, then queries the rows
 * whose node.pid is among them. searchPois builds one query from the search text and parameters
 * and then drops rows that VisibleFilter rejects. Both map rows to PoiMapItem lists through
 * nodeMapper, run SQL through querySingle, and apply the SchedulerTransformer last so it covers
 * the whole chain.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.functions.Func0;
import rx.functions.Func1;

public class GeoDataRepository implements GeoRepository {

    public final Database database;
    public final QueryBuilder queryBuilder;
    public final CacheLoader dataSource;
    public final TransformerProvider scheduler;
    /**
     * VisibleFilter reads this field to reach the client that evaluates visibility conditions.
     */
    public final PoiIconQueries eventTracker;
    public final Converter<Cursor, List<PoiMapItem>> nodeMapper;
    public final Converter<Cursor, List<MapKey>> aspectMapper;

    public GeoDataRepository(
            Database database,
            QueryBuilder queryBuilder,
            CacheLoader dataSource,
            TransformerProvider scheduler,
            PoiIconQueries eventTracker,
            Converter<Cursor, List<PoiMapItem>> cursorConverter,
            Converter<Cursor, List<MapKey>> aspectMapper) {
        this.database = database;
        this.queryBuilder = queryBuilder;
        this.dataSource = dataSource;
        this.scheduler = scheduler;
        this.eventTracker = eventTracker;
        this.nodeMapper = cursorConverter;
        this.aspectMapper = aspectMapper;
    }

    /**
     * Single.defer postpones the query until subscription, so nothing touches the database when
     * the method is called and each subscription runs the query again.
     */
    public final <E> Single<E> querySingle(
            final SqlQuery query,
            final Converter<Cursor, E> converter) {
        return Single.defer(new Func0() {
            @Override
            public Object call() {
                return Single.just(((DatabaseProvider) database).getExecutor().rawQuery(query, converter));
            }
        });
    }

    @Override
    public Single<List<PoiMapItem>> loadGeoNodes() {
        CachedFileLoader loader = (CachedFileLoader) dataSource;
        // The SQL for this chain is built only after the cache load succeeds, because it needs the
        // pids that load yields.
        Single single = loader
                .load()
                .flatMap(new CacheFlatMapFunction(loader))
                .flatMapObservable(new SplashFlatMapper())
                .map(new Func1() {
                    @Override
                    public Object call(Object options) {
                        // Each Options name becomes one pid in the list that restricts the query.
                        return ((Options) options).name;
                    }
                })
                .toList()
                .toSingle()

                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        List pids = (List) o;
                        final GeoQueryBuilder queryBuilder = (GeoQueryBuilder) GeoDataRepository.this.queryBuilder;
                        StringBuilder builder = new StringBuilder();
                        ArrayList<String> arguments = new ArrayList<String>();
                        // Each title and subject column takes the rte_ value unless it is null or
                        // empty, in which case it falls back to the dc_ value.
                        builder.append("SELECT  node.pid AS pid,  geo.map AS map,  geo.latitude AS latitude,  geo.longitude AS longitude,  (CASE WHEN rte_title IS NULL OR rte_title = ''    THEN dc_title    ELSE rte_title END) AS title,  (CASE WHEN rte_subject IS NULL OR rte_subject = ''     THEN dc_subject     ELSE rte_subject END) AS subject  FROM ");
                        // UNION merges both geodata views and drops duplicate rows.
                        builder.append("(SELECT * FROM VIEW_GEODATA UNION SELECT * FROM VIEW_TRANSFORMED_GEODATA) as geo, ");
                        builder.append(" NODE AS node");
                        builder.append(" WHERE ").append("type = 'WzNode'");
                        builder.append("  AND ").append("isMain = 1");
                        builder.append("  AND ").append("node.pid = geo.pid ");
                        // appendIn writes the node.pid condition into the SQL text and its values
                        // into arguments, which toArgs then turns into the query's argument array.
                        queryBuilder.appendIn(builder, arguments, "node.pid", pids);
                        String queryString = builder.toString();
                        String[] queryArguments = queryBuilder.toArgs(arguments);
                        return querySingle(
                                new SqlQuery(queryString, queryArguments),
                                nodeMapper);
                    }
                });

        // The transformer is applied to the finished Single, so it also governs the cache load and
        // the query.
        return single.compose(new SchedulerTransformer((SchedulerProvider) scheduler));
    }

    @Override
    public Single<List<PoiMapItem>> searchPois(
            final String text,
            final SearchParams params) {
        final GeoQueryBuilder queryBuilder = (GeoQueryBuilder) this.queryBuilder;
        StringBuilder builder = new StringBuilder();
        ArrayList<String> arguments = new ArrayList<String>();

        // Unlike loadGeoNodes, this query is built at once when the method is called, and it also
        // lists RELATION in its FROM clause.
        builder.append("SELECT  node.pid AS pid,  geo.map AS map,  geo.latitude AS latitude,  geo.longitude AS longitude,  (CASE WHEN rte_title IS NULL OR rte_title = ''    THEN dc_title    ELSE rte_title END) AS title,  (CASE WHEN rte_subject IS NULL OR rte_subject = ''     THEN dc_subject     ELSE rte_subject END) AS subject  FROM ");
        builder.append("RELATION,   ");
        builder.append("(SELECT * FROM VIEW_GEODATA UNION SELECT * FROM VIEW_TRANSFORMED_GEODATA) as geo, ");
        builder.append(" NODE AS node");
        builder.append(" WHERE ").append("type = 'WzNode'");
        builder.append("  AND ").append("isMain = 1");
        builder.append("  AND ").append("node.pid = geo.pid ");
        queryBuilder.appendIn(builder, arguments, "tags", params.tags);
        // Aspects are converted with queryBuilder.aspectKey before being matched.
        queryBuilder.appendIn(builder, arguments, "aspects", Utils.map(params.aspects, queryBuilder.aspectKey));
        // The search text and the pid list go into one condition that appendEquals builds.
        queryBuilder.appendEquals(builder, arguments, text, "node.pid", params.pids);
        String queryString = builder.toString();
        String[] queryArguments = queryBuilder.toArgs(arguments);
        // The result list is flattened, each item is tested by VisibleFilter, and the survivors
        // are collected into a new list; when none pass, the list is empty.
        Single single = querySingle(
                new SqlQuery(queryString, queryArguments),
                nodeMapper)

                .flatMapObservable(new SplashFlatMapper())
                .filter(new VisibleFilter(this))
                .toList().toSingle();

        return single.compose(new SchedulerTransformer((SchedulerProvider) scheduler));
    }
}
