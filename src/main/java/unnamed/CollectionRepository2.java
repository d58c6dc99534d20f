package unnamed;

/**
 * The content's collections; CollectionStore is the app's.
 */
public interface CollectionRepository2 {
}
