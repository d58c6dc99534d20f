package unnamed;

/**
 * Loads what a tile shows.
 */
public interface TilePresenter {
}
