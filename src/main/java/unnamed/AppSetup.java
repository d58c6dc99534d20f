package unnamed;

import android.content.Context;

/**
 * Collects the app-wide settings of AppContext.setup; apply stores them in AppContext.
 */
public class AppSetup {

    public final Context context;
    public Codec<String> stringEncoder;
    public int limit;

    public AppSetup(Context context) {
        this.context = context;
    }

    public AppSetup setStringEncoder(Codec<String> stringEncoder) {
        this.stringEncoder = stringEncoder;
        return this;
    }

    /**
     * A negative limit means no limit.
     */
    public AppSetup setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public void apply() {
        synchronized (AppContext.class) {
            AppContext.context = context.getApplicationContext();
            AppContext.stringEncoder = stringEncoder;
            AppContext.limit = limit;
        }
    }
}
