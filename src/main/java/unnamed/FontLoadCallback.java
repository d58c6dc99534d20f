package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/**
 * Callback for the result of loading a font. The notify methods post the
 * result to the given handler, or to the main thread when it is {@code null}.
 */
public abstract class FontLoadCallback {

  /** Font was successfully retrieved. */
  public abstract void onFontRetrieved(Typeface typeface);

  /** Font couldn't be retrieved. */
  public abstract void onError(int reason);

  /**
   * Always posts, even when called on the handler's thread, so onError runs later and never inside
   * this call.
   */
  public final void notifyError(final int reason, Handler handler) {
    if (handler == null) {
      // A null handler means the main thread.
      handler = new Handler(Looper.getMainLooper());
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        onError(reason);
      }
    });
  }

  /**
   * Same posting rule as notifyError, for a successful result.
   */
  public final void notifyFontRetrieved(final Typeface typeface,
      Handler handler) {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        onFontRetrieved(typeface);
      }
    });
  }
}
