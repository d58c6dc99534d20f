package unnamed;

/**
 * Requires Gson on the class path in order to work.
 */
public class GsonConfigurator implements ConverterFactory {

    public static final ClassLogger logger = Loggers.getLogger(GsonConfigurator.class);

    public GsonConfigurator() {
        try {
            // Construction fails with BarcodeException, after logging an error, when class "com.google.gson.Gson"
            // cannot be loaded.
            Class.forName("com.google.gson.Gson");
        } catch (ClassNotFoundException ex) {
            logger.error("Gson not found on class path. No converters configured.");
            throw new BarcodeException("Gson not found on path", ex);
        }
    }

}
