/*
 * Copies text and unit from a mutable Builder once, so later changes to the Builder leave the
 * Duration as it was.
 */
package unnamed;

public class Duration {

    public final String text;
    public final String unit;

    public Duration(Builder builder) {
        this.text = builder.text;
        this.unit = builder.unit;
    }

    public static class Builder {
        public String text;
        public String unit;
    }
}
