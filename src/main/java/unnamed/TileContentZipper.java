package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

import rx.functions.Func2;

/**
 * A tile's content from its POI's texts (title, subject, text) and its related assets: the first
 * image gives the tile's image; none leaves it without one.
 */
public class TileContentZipper implements Func2<String[], List<AssetReference>, TileContent> {

    public final TilePresenterImpl presenter;
    public final String id;

    public TileContentZipper(TilePresenterImpl presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public TileContent call(String[] texts, List<AssetReference> assets) {
        if (texts == null) {
            throw new NoSuchElementException("No POI " + id);
        }
        String imageUrl = null;
        for (AssetReference asset : assets) {
            if (asset.mimeType != null && asset.mimeType.startsWith("image/")) {
                imageUrl = ContentRepositories.assetUrl(asset);
                break;
            }
        }
        return new TileContent(texts[0], texts[1], imageUrl);
    }
}
