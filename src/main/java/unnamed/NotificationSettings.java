package unnamed;

/**
 * The rules' flags about sections, such as hasNotification("12").
 */
public class NotificationSettings {

    public final FeatureFlags flags;

    public NotificationSettings(FeatureFlags flags) {
        this.flags = flags;
    }

    /**
     * The script expression of the flag for one section, the id in quotes as PoiIconQueries does.
     */
    public String buildKey(String sectionId, String flag) {
        return flag + "(\"" + sectionId + "\")";
    }
}
