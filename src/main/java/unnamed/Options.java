/*
 * Holds a name and limit copied from a Builder; by default name is an empty string and limit is
 * null.
 */
package unnamed;

public class Options {

    public final String name;
    public final Long limit;

    public Options(Builder builder) {
        this.name = builder.name;
        this.limit = builder.limit;
    }

    public static class Builder {
        public Long limit;
        public String name = "";
    }
}
