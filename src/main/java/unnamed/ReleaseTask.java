/*
 * A CueSet whose release returns it to its owner's buffer and notifies waiters. Both steps run
 * while holding the owner's lock.
 */
package unnamed;

public final class ReleaseTask extends CueSet {

    public BaseTaskOwner owner;

    public ReleaseTask(BaseTaskOwner owner) {

        this.owner = owner;

    }

    @Override
    public final void release() {

        BaseTaskOwner owner = this.owner;

        // Holding the owner's lock makes the release and the notify a single step for any other
        // code that synchronizes on the same lock.
        synchronized( owner.lock ) {

            owner.releaseBuffer(this);
            owner.notifyWaiters();

        }

    }

}
