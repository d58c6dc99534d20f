/*
 * Runnable that starts the move animations for one batch of pending moves on an ItemAnimatorBase.
 * For each move it animates translation back to zero on each axis that changed, records the holder
 * in moveAnimations, and starts the animation with a MoveAnimatorListener carrying the deltas.
 * Afterwards it empties the batch and removes it from the animator's movesList.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeAnimationRunner implements Runnable {
    public final ItemAnimatorBase animator;
    public final ArrayList pending;

    public ChangeAnimationRunner(ItemAnimatorBase animator, ArrayList pending) {
        this.animator = animator;
        this.pending = pending;
    }

    @Override
    public void run() {
        for (ItemAnimatorBase.PendingMove changeInfo : (ArrayList<ItemAnimatorBase.PendingMove>) this.pending) {
            ItemAnimatorBase itemAnimator = this.animator;
            RecyclerView.z oldHolder = changeInfo.holder;
            int fromX = changeInfo.fromX;
            int fromY = changeInfo.fromY;
            int toX = changeInfo.toX;
            int toY = changeInfo.toY;
            Objects.requireNonNull(itemAnimator);
            View old = oldHolder.a;

            // Deltas are the target minus the start; e.g. fromX 10 and toX 40 give deltaX 30. Only
            // a nonzero axis gets its translation animated to 0.
            int deltaX = toX - fromX;
            int deltaY = toY - fromY;
            if (deltaX != 0) {
                old.animate().translationX(0.0F);
            }

            if (deltaY != 0) {
                old.animate().translationY(0.0F);
            }

            ViewPropertyAnimator oldViewAnim = old.animate();
            // The holder is recorded in moveAnimations before the animation starts, and the same
            // animator object is configured and started.
            itemAnimator.moveAnimations.add(oldHolder);
            oldViewAnim.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimatorListener(itemAnimator, oldHolder, deltaX, old, deltaY, oldViewAnim)).start();
        }

        // The batch is cleared first, then that same list object is passed to remove on movesList.
        this.pending.clear();
        this.animator.movesList.remove(this.pending);
    }
}
