package unnamed;

/**
 * An entry of a TaskQueue: its state and result, which it clears when it goes back on the queue.
 */
public abstract class CueSet {

    public int state;
    public Object result;

    public abstract void enqueue();
}
