/*
 * Combines three inputs, a TrackSet of texts, a list of AssetReference items and a list of
 * captions, into a new TrackSet under the stored name. The first audio asset becomes the track's
 * audio, every image or video asset becomes an image entry, and assets with no MIME type or any
 * other type are skipped. Each chosen asset's URI is resolved in the GLOBAL scope and its type is
 * converted through the factory. An image/0 asset may also set positionsBias.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func3;

public class TrackListMerger implements Func3 {

    public final TrackFactory factory;
    public final String name;

    public TrackListMerger(TrackFactory factory, String name) {
        this.factory = factory;
        this.name = name;
    }

    @Override
    public Object call(Object o, Object o1, Object o2) {
        TrackSet metas = (TrackSet) o;
        List assets = (List) o1;
        List captions = (List) o2;
        final ImageScope scope = ImageScope.GLOBAL;
        final List<ViewSpec> images = new ArrayList<>();
        ViewSpec audio = null;
        // The default of 1.5 is kept unless an image/0 asset yields a non-null bias; when several
        // do, the last one wins.
        float positionsBias = 1.5f;
        for (AssetReference asset : (List<AssetReference>) assets) {
            if (asset.mimeType == null)
                continue;
            // Later audio assets fail the audio == null test and also fail the image/video test
            // below, so they are dropped.
            if (audio == null && asset.mimeType.startsWith("audio/")) {
                final ViewSpec.Builder builder = new ViewSpec.Builder();
                builder.id = asset.id;
                builder.uri = CommonUtils.uriToString(factory.uriResolver.resolve(scope, asset));
                builder.type = factory.assetConverter.convert(asset);
                audio = builder.build();
            } else if (asset.mimeType.startsWith("image/") || asset.mimeType.startsWith("video/")) {
                // An image/0 asset is still added to images below; it only additionally supplies
                // the bias.
                if (asset.mimeType.equals("image/0")) {
                    final MetricConverter converter = new MetricConverter();
                    Float bias = (Float) converter.convert(asset.scale); // The asset's own value option applies first
                    // If converting scale gives null, the first info named default supplies the
                    // bias; if there is no such info, bias stays null and positionsBias keeps its
                    // value.
                    if (bias == null) {                                             // No, then use the default item value
                        for (final EventInfo value : asset.infos) {
                            if (value.name.equals("default")) {
                                bias = (Float) converter.convert(value);
                                break;
                            }
                        }
                    }
                    if (bias != null)
                        positionsBias = bias;
                }
                final ViewSpec.Builder builder = new ViewSpec.Builder();
                builder.id = asset.id;
                builder.uri = CommonUtils.uriToString(factory.uriResolver.resolve(scope, asset));
                builder.type = factory.assetConverter.convert(asset);
                images.add(builder.build());
            }
        }
        final TrackSet.Builder builder = new TrackSet.Builder(name);
        builder.title = metas.title;
        builder.subtitle = metas.subtitle;
        builder.text = metas.text;
        builder.info = metas.info;
        // The builder's images are cleared first, so the result holds exactly the collected list,
        // in the order the assets came.
        builder.images.clear();
        builder.images.addAll(images);
        builder.audio = audio;
        builder.captions.addAll(captions);
        builder.positionsBias = positionsBias;
        return new TrackSet(builder);
    }

}
