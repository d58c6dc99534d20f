package unnamed;

import android.app.Activity;

/**
 * Puts an activity's task into lock task mode and takes it out again.
 */
public interface LockController {

    void lock(Activity context);

    void unlock(Activity context);

    void clear();
}
