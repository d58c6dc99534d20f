package unnamed;

/**
 * An entry of a pool (a TaskQueue, a BaseTaskOwner): its state and result, cleared when it is
 * released back to its owner.
 */
public abstract class CueSet {

    public int state;
    public Object result;

    public abstract void release();
}
