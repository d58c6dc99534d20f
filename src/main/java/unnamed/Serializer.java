package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * Names an asset's file and record with its adapter, one folder per scope.
 */
public class Serializer {

    public final Converter<AssetReference, String> adapter;

    public Serializer(Converter<AssetReference, String> adapter) {
        this.adapter = adapter;
    }

    public Cache resolve(ImageScope scope, AssetReference reference) {
        return new Cache(scope.name().toLowerCase(Locale.ROOT) + File.separator + adapter.convert(reference));
    }

    /**
     * The category is the adapter's name for the asset.
     */
    public EventInfo read(ImageScope scope, AssetReference reference) {
        EventInfo.EventInfoBuilder builder = new EventInfo.EventInfoBuilder();
        builder.name = reference.name;
        builder.category = adapter.convert(reference);
        builder.label = scope.name();
        return builder.build();
    }
}
