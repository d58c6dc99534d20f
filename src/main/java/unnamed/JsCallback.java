package unnamed;

/**
 * A Java function that the scripts call with one text argument.
 */
public interface JsCallback {

    Object apply(String input);
}
