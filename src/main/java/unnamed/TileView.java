package unnamed;

/**
 * A view that shows one tile.
 */
public interface TileView {

    void bind(TileModel tileModel);
}
