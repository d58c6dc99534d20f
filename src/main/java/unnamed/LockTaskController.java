/*
 * Tracks whether this controller started lock task mode on an activity. The flag keeps lock and
 * unlock from calling startLockTask or stopLockTask twice in a row.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LockTaskController implements LockController {

    public boolean locked = false;

    @Override
    public void unlock(Activity context) {
        if (locked) {
            context.stopLockTask();
            locked = false;
        }
    }

    @Override
    public void lock(Activity context) {
        if (!locked) {
            context.startLockTask();
            locked = true;
        }
    }

    @Override
    public void clear() {
        // Clear only resets the flag and does not call stopLockTask, so the next lock call starts
        // lock task mode again.
        locked = false;
    }
}
