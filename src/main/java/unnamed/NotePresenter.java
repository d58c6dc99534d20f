package unnamed;

/**
 * The add-note screen's presenter (DefaultNotePresenter is the app's).
 */
public interface NotePresenter {
}
