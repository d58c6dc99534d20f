/*
 * Callbacks for an operation's start, its progress against a maximum, and its stop.
 */
package unnamed;

/**
 * progress callback.
 *
 */

public interface ProgressCallback {
   void onStart();

   void onProgress(long progress,long maxProgress);

   void onStop();
}
