package unnamed;

/**
 * The signed-in session that the login page hands on when it ends, read from its JSON.
 */
public class Session {
}
