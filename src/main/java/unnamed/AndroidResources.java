package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's Android resources, handed to the settings reader.
 */
public class AndroidResources {

    public final Resources resources;

    public AndroidResources(Context context) {
        this.resources = context.getResources();
    }
}
