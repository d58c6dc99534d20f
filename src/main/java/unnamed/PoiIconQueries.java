/*
 * Builds query expressions around a POI id, such as POI_LIST_VISIBLE("42") for id 42, and
 * evaluates them through the client. The client must also be a FeatureFlags, or each call throws
 * ClassCastException.
 */
package unnamed;

public class PoiIconQueries extends DefaultEventPublisher {

    public final ClientBase client;

    public PoiIconQueries(ClientBase client) {
        this.client = client;
    }

    public String getPoiListIconUsage(String poiId) {
        String poiListUsage = "POI_LIST_ICON_USAGE(\"" + poiId + "\")";
        return ((FeatureFlags) client).evaluateString(poiListUsage);
    }

    public String getSearchPoiIconUsage(String poiId) {
        String poiSearchUsage = "SEARCH_POI_ICON_USAGE(\"" + poiId + "\")";
        return ((FeatureFlags) client).evaluateString(poiSearchUsage);
    }

    public boolean isPoiListVisible(String poiId) {
        String poiListUsage = "POI_LIST_VISIBLE(\"" + poiId + "\")";
        return ((FeatureFlags) client).evaluateBoolean(poiListUsage);
    }
}
