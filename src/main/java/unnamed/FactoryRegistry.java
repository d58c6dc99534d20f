package unnamed;

import android.content.Intent;

/**
 * Hands out the app's shared converters.
 */
public class FactoryRegistry {

    /**
     * A screen's name ("Reader") to the intent that opens the app's activity of that name.
     */
    public static Converter<String, Intent> getIntentConverter() {
        return new Converter<String, Intent>() {
            @Override
            public Intent convert(String screen) {
                return new Intent().setClassName(AppEnvironment.getAppContext(),
                        "io.calvaza.app.activities." + screen + "Activity");
            }
        };
    }
}
