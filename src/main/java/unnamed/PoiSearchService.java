package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads a scenario (a node of the content database) for the scan menu.
 */
public class PoiSearchService implements PoiDataService {

    public final Database database;

    public PoiSearchService(Database database) {
        this.database = database;
    }

    /**
     * The scenario's title and subject, read on io() when subscribed and delivered on ui(); no
     * such scenario emits nothing.
     */
    public Observable<ScenarioSummary> observeScenario(final String scenarioId) {
        return Observable.fromCallable(new Callable<ScenarioSummary>() {
            @Override
            public ScenarioSummary call() {
                return ((DatabaseProvider) database).getExecutor().rawQuery(
                        new SqlQuery("SELECT title, subject FROM VIEW_POI WHERE pid = ?", new String[]{scenarioId}),
                        new Converter<Cursor, ScenarioSummary>() {
                            @Override
                            public ScenarioSummary convert(Cursor cursor) {
                                return cursor.moveToFirst() ? new ScenarioSummary(cursor.getString(0), cursor.getString(1)) : null;
                            }
                        });
            }
        }).filter(new rx.functions.Func1<ScenarioSummary, Boolean>() {
            @Override
            public Boolean call(ScenarioSummary summary) {
                return summary != null;
            }
        }).subscribeOn(SchedulerProvider.getInstance().io()).observeOn(SchedulerProvider.getInstance().ui());
    }
}
