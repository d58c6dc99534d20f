package unnamed;

/**
 * Holds what the add-note screen saves through: the notes' repository and the schedulers.
 */
public class DefaultNotePresenter implements NotePresenter {

    public final RemoteNoteRepository repository;
    public final SchedulerProvider schedulers;

    public DefaultNotePresenter(RemoteNoteRepository repository, SchedulerProvider schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }
}
