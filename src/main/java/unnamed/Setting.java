/*
 * Immutable setting description built from a Builder whose title and description default to empty,
 * enabled to false, and productId to null.
 */
package unnamed;

public class Setting
{
    public final String title;
    public final String description;
    public final boolean enabled;
    public final String productId;

    /**
     * Fields are copied when the object is built, so later changes to the builder do not affect
     * this Setting.
     */
    public Setting(Builder builder, SettingBuilderAccess access)
    {
        this.title = builder.title;
        this.description = builder.description;
        this.enabled = builder.enabled;
        this.productId = builder.productId;
    }

    public static class Builder
    {

        public String title = "";
        public String description = "";
        public boolean enabled = false;
        public String productId;

    }
}
