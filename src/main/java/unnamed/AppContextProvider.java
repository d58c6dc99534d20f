package unnamed;

/**
 * The app context under the name the image handlers read it by; see AppEnvironment.
 */
public class AppContextProvider extends AppEnvironment {
}
