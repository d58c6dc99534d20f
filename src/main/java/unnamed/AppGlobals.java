package unnamed;

/**
 * The application's context, resources and default preferences, under the name some callers use.
 */
public class AppGlobals extends AppEnvironment {
}
