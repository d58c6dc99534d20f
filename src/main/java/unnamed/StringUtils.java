package unnamed;

/**
 * Builds texts from parts; newBuilder, concat and inflate are Strings'.
 */
public class StringUtils extends Strings {

    /**
     * The parts in order, with no separator: join("\"", text, "\"") quotes the text.
     */
    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concatAll(Object... parts) {
        return concat(parts);
    }

    public static String wrapWith(String prefix, String text, String suffix) {
        return concat(prefix, text, suffix);
    }

    public static StringBuilder startBuilder(Object... parts) {
        return builder(parts);
    }

    /**
     * The builder with the parts appended, as text.
     */
    public static String concat3(StringBuilder builder, Object... parts) {
        return appendAndBuild(builder, parts);
    }
}
