package unnamed;

/**
 * Escapes JSON strings.
 */
public final class JsonEscaping {

    /**
     * Appends value to out with the escapes that the writer's policy asks for.
     */
    public static void escape(String value, Appendable out, JsonEscapeWriter writer) {
        writer.escapePolicy.escape(value, out);
    }
}
