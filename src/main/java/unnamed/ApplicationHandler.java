package unnamed;

import android.content.Context;

/**
 * The app's side of a web bridge: its context, which the other handlers read from.
 */
public class ApplicationHandler implements MessageHandler {

    public final Context context;

    public ApplicationHandler(Context context) {
        this.context = context.getApplicationContext();
    }
}
