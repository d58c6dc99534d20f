/*
 * Renders map marker bitmaps for calvaza image requests. load looks up a marker usage for the
 * point of interest given by the pid query parameter and resolves its first related asset to a
 * URI. When that yields nothing, it falls back to a template pin image. It then fetches the bitmap
 * synchronously through the image loader and draws the item's title on it. The method blocks on
 * several rx Singles and refuses to run on the main thread. All loads share one textPaint, and
 * each call resets its text size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import rx.Single;

public class MapMarkerRequestHandler extends AppImageRequestHandler {

    /**
     * Text size is this fraction of the bitmap height; for example, a 100 px tall pin gets 40 px
     * text.
     */
    private static final float FOCUSED_TEXT_SIZE_COEFFICIENT = 0.4f;

    /**
     * The text baseline sits at this fraction of the height; for example, y = 55 on a 100 px
     * bitmap.
     */
    private static final float Y_POS_COEFFICIENT = 0.55f;

    /**
     * Center alignment makes the x passed to drawText the horizontal middle of the text.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(Color.BLACK);
        setTextAlign(Paint.Align.CENTER);
        setTypeface(FontLoader.getTypeface(AppContextProvider.getAppContext(), R.font.montserrat));
    }};

    public final PanelParser resources;

    public final PoiIconQueries storage;

    public final ContentCollectionRepository collectionRepository;

    public final AssetRepository markerRepository;

    public final Provider<AssetProvider> provider;

    public MapMarkerRequestHandler(
            PanelParser resources,
            PoiIconQueries storage,
            ContentCollectionRepository collectionRepository,
            AssetRepository markerRepository,
            Provider<AssetProvider> provider
    ) {
        this.resources = resources;
        this.storage = storage;
        this.collectionRepository = collectionRepository;
        this.markerRepository = markerRepository;
        this.provider = provider;
    }

    @Override
    public boolean canHandle(Request request) {
        Uri uri = request.uri;
        String scheme = uri.getScheme();
        String host = uri.getAuthority();
        // Only the calvaza scheme with one of the two marker hosts is accepted; load relies on that
        // authority.
        return "calvaza".equals(scheme) &&
                ("default-marker.map".equals(host) || "focused-marker.map".equals(host));
    }

    @Override
    public ImageLoadResult load(Request request, int networkPolicy) throws IOException {
        String markerId = request.uri.getQueryParameter("pid");
        // canHandle has already limited the authority to the two marker hosts, so anything else
        // here is the unselected marker.
        boolean isFocused = request.uri.getAuthority().equals("focused-marker.map");

        String property;
        String defaultImage;
        if (isFocused) {
            property = "POI_MAP_SELECTED_MARKER_USAGE";
            defaultImage = "template.mobile2.maps.map.pin.selected.unvisited.image";
        } else {
            property = "POI_MAP_MARKER_USAGE";
            defaultImage = "template.mobile2.maps.map.pin.unselected.unvisited.image";
        }

        Uri uri = null;
        // The lookup expression is the property name followed by the quoted id; for example, pid
        // 42 gives POI_MAP_MARKER_USAGE("42").
        String markerUsage = storage.client.lookup(property + "(\"" + markerId + "\")");
        if (Strings.isNotEmpty(markerUsage)) {
            Single<List<AssetReference>> listSingle = markerRepository.queryRelatedAssets(
                    markerId, markerUsage, "%");
            // Blocks until the related-asset query emits, then keeps only its first reference.
            AssetReference assetRef = CollectionUtils.firstItem(listSingle.toBlocking().value());
            uri = provider.get().getUri(ImageScope.GLOBAL, assetRef);
        }
        // Covers both an empty usage and a provider that returned no URI for the asset.
        if (uri == null) {
            String imagePath = resources.getImageUrl(defaultImage);
            uri = Uri.parse(UrlUtils.toFileUrl(imagePath));
        }
        ImageLoader imageLoader = KioskNetwork.getPicasso();
        RequestCreator creator = new RequestCreator(imageLoader, uri, 0);
        // The start time is passed into createRequest for the final request.
        long started = System.nanoTime();
        if (ImageLoaderUtils.isMainThread()) {
            throw new IllegalStateException("Method call should not happen from the main thread.");
        }
        if (creator.deferred) {
            throw new IllegalStateException("Fit cannot be used with get.");
        }
        Bitmap result;
        // Without image data no fetch happens and the bitmap stays null.
        if (!creator.data.hasImage()) {
            result = null;
        } else {
            Request finalRequest = creator.createRequest(started);
            String key = ImageLoaderUtils.createKey(finalRequest, new StringBuilder());
            BlockingGetAction action = new BlockingGetAction(creator.imageLoader, finalRequest, 0, 0, null, key);
            ImageLoader loader = creator.imageLoader;
            result = BitmapFetcher.create(loader, loader.dispatcher, loader.cache, loader.stats, action).fetch();
        }
        String title = collectionRepository.getTitle(markerId)
                .toBlocking()
                .value();
        if (Strings.isNotEmpty(title)) {
            // The bitmap is copied because drawing needs a mutable ARGB_8888 copy. Size and
            // position are read from the original before it is recycled. For an 80x100 pin this
            // gives text size 40, x 40 and y 55.
            Bitmap copy = result.copy(Bitmap.Config.ARGB_8888, true);
            textPaint.setTextSize(result.getHeight() * FOCUSED_TEXT_SIZE_COEFFICIENT);
            int textX = result.getWidth() / 2;
            int textY = (int) (result.getHeight() * Y_POS_COEFFICIENT);
            result.recycle();
            Canvas canvas = new Canvas(copy);
            canvas.drawText(title, textX, textY, textPaint);
            result = copy;
        }
        // Throws NullPointerException with this message when no bitmap was produced.
        Objects.requireNonNull(result, "bitmap == null");
        return new ImageLoadResult(result, null, ImageLoader.Source.NETWORK, 0);
    }

}
