package unnamed;

/**
 * A found POI's id to the usage of its search icon, as the rules answer it.
 */
public class UsageConverter implements Converter<String, String> {

    public final PoiIconQueries usageSource;

    public UsageConverter(PoiIconQueries usageSource) {
        this.usageSource = usageSource;
    }

    @Override
    public String convert(String pid) {
        return usageSource.getSearchPoiIconUsage(pid);
    }
}
