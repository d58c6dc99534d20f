package unnamed;

public final class TaskAdapter extends CueSet {
  public final TaskQueue owner;

  public TaskAdapter(TaskQueue owner) {
    super();
    this.owner = owner;
  }

  // Resets this entry and hands it back to its owner's list.
  @Override
  public final void release() {
    TaskQueue taskQueue = this.owner;
    // Cleared before re-adding so the list never holds a stale result.
    this.state = 0;
    this.result = null;
    taskQueue.tasks.add(this);
  }
}
