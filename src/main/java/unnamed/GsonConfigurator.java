package unnamed;

/**
 * Requires Gson on the class path in order to work.
 */
public class GsonConfigurator implements ConverterFactory {

    public static final ClassLogger logger = Loggers.getLogger(GsonConfigurator.class);

    public GsonConfigurator() {
        try {
            // Construction fails with BarcodeException, after logging an error, when class "v91"
            // cannot be loaded.
            Class.forName("v91");
        } catch (ClassNotFoundException ex) {
            logger.error("Gson not found on class path. No converters configured.");
            throw new BarcodeException("Gson not found on path", ex);
        }
    }

}
