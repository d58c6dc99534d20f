package unnamed;

/**
 * The authorization token of CloudMade's tile addresses, empty until one is received.
 */
public final class CloudmadeAuth {

    public static String token = "";
}
