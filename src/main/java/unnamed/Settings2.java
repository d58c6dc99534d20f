/*
 * Immutable settings entry copied from a mutable Builder; name and extra may stay null.
 */
package unnamed;

public class Settings2 {

    public final String name;
    public final String label;
    public final String subtitle;
    public final String hint;
    public final String extra;

    public Settings2(Settings2.Builder builder) {
        this.name = builder.name;
        // Builder fields are public and mutable, so a caller can set them to null; these checks
        // turn such nulls back into empty strings.
        this.label = builder.label != null ? builder.label : "";
        this.subtitle = builder.subtitle != null ? builder.subtitle : "";
        this.hint = builder.hint != null ? builder.hint : "";
        this.extra = builder.extra;
    }

    public static class Builder {

        public final String name;
        public String label = "";
        public String subtitle = "";
        public String hint = "";
        public String extra;

        public Builder(String name) {
            this.name = name;
        }
    }
}
