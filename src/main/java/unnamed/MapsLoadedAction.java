package unnamed;

import io.calvaza.app.activities.PoiMapActivity;

import java.util.List;

import rx.functions.Action1;

/**
 * Fills the map selector with the loaded maps and selects the first map that holds the POI to
 * select, else the first map; the selector's listener then shows it.
 */
public class MapsLoadedAction implements Action1<List<MapSelection>> {

    public final PoiMapPresenter presenter;

    public MapsLoadedAction(PoiMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<MapSelection> maps) {
        PoiMapActivity activity = (PoiMapActivity) presenter.view;
        MapAdapter adapter = activity.levelSpinner.mapAdapter;
        adapter.items.clear();
        adapter.items.addAll(maps);
        adapter.notifyDataSetChanged();
        if (maps.isEmpty()) {
            return;
        }
        MapSelection selected = maps.get(0);
        search:
        for (MapSelection map : maps) {
            for (PoiMapItem item : map.items) {
                if (item.poi.id.equals(presenter.selectedPoiId)) {
                    selected = map;
                    break search;
                }
            }
        }
        activity.levelSpinner.setMapSelected(selected);
    }
}
