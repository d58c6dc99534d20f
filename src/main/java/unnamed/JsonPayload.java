package unnamed;

/**
 * What JsonStringConverter reads from a JSON text: the login page's session.
 */
public class JsonPayload extends Session {
}
