package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * The application's handler on the main thread. init creates the shared instance that
 * ReplyClickListener posts to.
 */
public class MessageHandler extends Handler {

    public static MessageHandler instance;
    public static ViewGroup.LayoutParams layoutParams;

    /**
     * What the next reply carries; null sends nothing.
     */
    public Object current;

    public MessageHandler(Looper looper) {
        super(looper);
    }

    public static void init(Application application) {
        synchronized (MessageHandler.class) {
            instance = new MessageHandler(application.getMainLooper());
        }
    }
}
