package unnamed;

public class CallbackRunnable implements Runnable {

    public final CursorQueryRunner task;
    public final DatabaseMigration2 callback;

    public CallbackRunnable(CursorQueryRunner task, DatabaseMigration2 callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The migration runs against the runner's database on whichever thread executes this
        // runnable.
        callback.migrate(task.database);
    }
}
