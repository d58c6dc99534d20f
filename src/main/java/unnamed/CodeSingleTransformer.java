package unnamed;

import android.graphics.Bitmap;

/**
 * Runs the ticket store's work on the provider's io scheduler and reports it on its ui scheduler.
 */
public class CodeSingleTransformer extends SchedulerTransformer<Bitmap> {

    public CodeSingleTransformer(SchedulerProvider provider) {
        super(provider);
    }
}
