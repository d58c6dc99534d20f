/*
 * Combines the results of a POI's three related-content queries into one Content. Related POI
 * tiles pass through unchanged, image and video assets become media pager entries, and link assets
 * become external links. Assets of any other type are dropped, and a repeated asset id keeps only
 * its first entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Func3;

/**
 * A POI's related content from its related POIs, its related assets (the images and videos of its
 * media pager) and its external links.
 */
public class RelatedContentZipper implements Func3<List<TileModel>, List<AssetReference>, List<AssetReference>, RelatedContentZipper.Content> {

    public final RelatedContentRepositoryImpl repository;
    public final String poiId;

    public RelatedContentZipper(RelatedContentRepositoryImpl repository, String poiId) {
        this.repository = repository;
        this.poiId = poiId;
    }

    @Override
    public Content call(List<TileModel> pois, List<AssetReference> assets, List<AssetReference> links) {
        List<ViewSpec> media = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (AssetReference asset : assets) {
            // A missing MIME type counts as empty, so the asset fails both prefix tests and is
            // skipped instead of causing a null dereference.
            String type = asset.mimeType == null ? "" : asset.mimeType;
            // An asset made for several uses comes once per use; the first is shown.
            if ((type.startsWith("image/") || type.startsWith("video/")) && ids.add(asset.id)) {
                ViewSpec.Builder builder = new ViewSpec.Builder();
                builder.id = asset.id;
                builder.url = ContentRepositories.assetUrl(asset);
                // Both url and uri get the asset's address.
                builder.uri = builder.url;
                builder.title = asset.name;
                // For example, "video/mp4" gives VIDEO and "image/png" gives IMAGE, while
                // "audio/mpeg" was already filtered out above.
                builder.type = type.startsWith("video/") ? ViewType.VIDEO : ViewType.IMAGE;
                media.add(builder.build());
            }
        }
        List<ExternalLink> externalLinks = new ArrayList<>();
        for (AssetReference link : links) {
            // The link asset's name becomes the label and its key becomes the target.
            externalLinks.add(new ExternalLink(link.name, link.key));
        }
        return new Content(pois, media, externalLinks);
    }

    public static class Content {

        public final List<TileModel> pois;
        public final List<ViewSpec> media;
        public final List<ExternalLink> links;

        public Content(List<TileModel> pois, List<ViewSpec> media, List<ExternalLink> links) {
            this.pois = pois;
            this.media = media;
            this.links = links;
        }
    }
}
