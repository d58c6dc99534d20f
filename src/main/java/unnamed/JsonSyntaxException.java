package unnamed;

/**
 * Thrown when JSON text is malformed: where, what kind of fault (0 unexpected character,
 * 1 unexpected token, 3 unexpected end), and what was found.
 */
public class JsonSyntaxException extends Exception {

    public final int position;
    public final int type;
    public final Object unexpected;

    public JsonSyntaxException(int position, int type, Object unexpected) {
        super("Unexpected " + (type == 3 ? "end of input" : "'" + unexpected + "'") + " at position " + position);
        this.position = position;
        this.type = type;
        this.unexpected = unexpected;
    }
}
