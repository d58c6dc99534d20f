package unnamed;

public class PoiCapabilities
{
    public final PoiIconQueries gateway;
    public final String poiId;

    public PoiCapabilities(PoiIconQueries gateway, String poiId)
    {
        this.gateway = gateway;
        this.poiId = poiId;
    }

    /**
     * Both checks evaluate a script call with the poiId in quotes; the gateway client must be a
     * FeatureFlags.
     */
    public boolean isBookmarkable()
    {
        String script = Strings.concat("IS_POI_BOOKMARKABLE(\"", poiId, "\")");
        return ((FeatureFlags) gateway.client).evaluateBoolean(script);
    }

    public boolean isShareable()
    {
        String script = Strings.concat("IS_POI_SHAREABLE(\"", poiId, "\")");
        return ((FeatureFlags) gateway.client).evaluateBoolean(script);
    }
}
