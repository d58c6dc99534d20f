package unnamed;

/**
 * The content's records that a change source reads; DataManager is the app's.
 */
public interface ItemSource {
}
