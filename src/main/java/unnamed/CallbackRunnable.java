/*
 * Runs a DatabaseWrite callback's migrate step on the database held by the given DatabaseExecutor.
 */
package unnamed;

public class CallbackRunnable implements Runnable {

    public final DatabaseExecutor task;
    public final DatabaseWrite callback;

    public CallbackRunnable(DatabaseExecutor task, DatabaseWrite callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.migrate(task.database);
    }
}
