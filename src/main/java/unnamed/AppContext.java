package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import okhttp3.OkHttpClient;

/**
 * The app's shared objects, set while the application starts (see CalvazaApplication). The panel
 * settings parser stands under each name that the screens read it by.
 */
public class AppContext {

    public static Context context;
    public static Codec<String> stringEncoder;
    public static int limit;

    public static PositionStore positionStore;
    public static DataStore dataStore;
    public static OkHttpClient httpClient;
    public static TransferEventSink transferEventSink;

    public static MiniProgrammatorBuilder miniProgrammator;
    public static PanelParser config;
    public static PanelParser panels;
    public static PanelParser panelParser;
    public static PanelParser configParser;
    public static PanelParser panelConfigParser;
    public static PanelParser instance;
    public static ViewStyler viewStyler;

    /**
     * The app-wide handler of web bridges, set by MessageHandler.init.
     */
    public static ApplicationHandler contextHandler;
    /**
     * Handles the HTML tags that Html.fromHtml does not know; null leaves them out.
     */
    public static android.text.Html.TagHandler tagHandler;

    public static Builder builder;
    public static ImageLoader imageLoader;

    public static AppSetup setup(Context context) {
        return new AppSetup(context);
    }

    /**
     * The schema of the app's own database, calvaza.db.
     */
    public static DatabaseMigration databaseConfig() {
        return new CollectionItemsMigration();
    }

    /**
     * Reads the panel settings through the builder and publishes the parser under all its names.
     */
    public static void setMiniProgrammator(MiniProgrammatorBuilder builder) {
        PanelConfigParser parser = builder.build();
        synchronized (AppContext.class) {
            miniProgrammator = builder;
            config = parser;
            panels = parser;
            panelParser = parser;
            configParser = parser;
            panelConfigParser = parser;
            instance = parser;
            viewStyler = new ViewStyler(parser);
            textProvider = new TemplateTextProvider(parser);
            templates = textProvider;
            styler = viewStyler;
            styles = viewStyler;
        }
        // The home's tiles, list and footer are built again from these settings on their next use.
        synchronized (ComponentHolder.class) {
            ComponentHolder.component = null;
            ComponentHolder.tilesets = null;
        }
    }

    public static void init(Builder builder) {
        synchronized (AppContext.class) {
            AppContext.builder = builder;
            imageLoader = builder.picasso;
        }
    }

    /**
     * The colour with its alpha replaced by alpha (0 to 1).
     */
    public static int applyAlpha(float alpha, int color) {
        return Math.round(alpha * 255) << 24 | (color & 0x00FFFFFF);
    }

    /**
     * The view in a new frame whose background is the drawable (a pressed-state selector).
     */
    public static FrameLayout wrapInFrame(View view, int backgroundRes) {
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.setBackgroundResource(backgroundRes);
        frame.addView(view);
        return frame;
    }

    public static class Builder {

        public final Context context;
        public boolean autoInit;
        public Database contentComponent;
        public Codec<String> stringDecoder;
        public boolean cachingEnabled;
        public int timeout;
        public ImageLoader picasso;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAutoInit(boolean autoInit) {
            this.autoInit = autoInit;
            return this;
        }

        public Builder setContentComponent(Database contentComponent) {
            this.contentComponent = contentComponent;
            return this;
        }

        public Builder setStringDecoder(Codec<String> stringDecoder) {
            this.stringDecoder = stringDecoder;
            return this;
        }

        public Builder setCachingEnabled(boolean cachingEnabled) {
            this.cachingEnabled = cachingEnabled;
            return this;
        }

        /**
         * In seconds.
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setPicasso(ImageLoader picasso) {
            this.picasso = picasso;
            return this;
        }
    }

    // Added for the profile pager's titles and the capture screen: the text keys' parser (set with
    // the others), the filter for captured pictures and the colour shown over the camera.
    public static PanelParser textProvider;
    public static Converter<android.graphics.Bitmap, android.graphics.Bitmap> bitmapFilter;
    public static int overlayColor = android.graphics.Color.BLACK;

    // Added for the splash: once the content files are in place, the panel settings are read again
    // (the downloaded file replaces the bundled one), and a view shows a settings text.
    public static final StartableTask appStartup = new StartableTask() {
        @Override
        public void start() {
            setMiniProgrammator(miniProgrammator);
        }
    };
    public static final TextBinder textBinder = new TextBinder();

    public static class TextBinder {
        public void bind(android.widget.TextView view, String key) {
            view.setText(((PanelConfigParser) config).getString(key));
        }
    }
    // For the browser: the views' styler under the name the screens read.
    public static ViewStyler styler;
    // For the map views: whether they show the user's position.
    public static boolean useLocation = true;
    // For the tour list: the panel texts under the name it reads (set with textProvider).
    public static PanelParser templates;

    // For the tour screen's scroll effects: where value lies from start to end, 0 to 1.
    public static float normalize(int value, int start, int end) {
        return progress(value, start, end);
    }

    // For UiView: the views registered under their layout alias.
    public static final VisibilityController visibilityController = new VisibilityController();

    // For the POI detail's scroll effects: where value stands from start (0) to end
    // (1), held within 0 and 1; end may be below start.
    public static float progress(int value, int start, int end) {
        if (start == end) {
            return value < end ? 0 : 1;
        }
        return Math.max(0, Math.min(1, (value - start) / (float) (end - start)));
    }

    // For the media pager's video tile: the views' styler under the name it reads (set
    // with styler).
    public static ViewStyler styles;
}
