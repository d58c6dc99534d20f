/*
 * Immutable label and description, copied from a mutable Builder; the builder's idText is not
 * carried over.
 */
package unnamed;

public class ConfigInfo {

    public final String label;
    public final String description;
    public ConfigInfo(Builder builder) {
        this.label = builder.labelText;
        this.description = builder.descriptionText;
    }

    public static class Builder {

        public String idText = "";
        public String labelText = "";
        public String descriptionText = "";
    }
}
