package unnamed;

import java.util.List;

/**
 * What PoiListPresenter shows on the POI list screen.
 */
public interface PoiListView {

    void showTitle(String title, String subject);

    void showPois(List<PoiItem> list);

    void showOnboarding();

    // For EmptyListAction: an empty list shows the empty view.
    void showEmpty();
}
