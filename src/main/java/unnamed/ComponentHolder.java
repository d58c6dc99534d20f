/*
 * Builds the app's shared data sources, locale provider, profile accessor, note holder and theme,
 * and caches them in static fields. Each cached one is made on the first call to its synchronized
 * getter and reused after that, and most other getters are aliases that return the same instances.
 * The home source turns panel settings into Templates, LinkItems and LinkMenuItems, then wraps
 * them in a filter that drops untitled tiles. dataSource() reuses that source's repository
 * converters and filter, so it always builds the home source first.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's shared components, each created on first use from the panel settings and the app's
 * preferences.
 */
public class ComponentHolder {

    /**
     * The pattern must match the whole key, and group 1 is the single dot-free locale segment:
     * "template.rmngp.splash.screen.locale.de.text.content" yields "de", while a segment such as
     * "de.at" makes the key fail to match.
     */
    public static final Pattern LOCALE_KEY = Pattern.compile("template\\.rmngp\\.splash\\.screen\\.locale\\.([^.]+)\\.text\\.content");

    /**
     * These fields are null until their getter first runs under the class lock; whatever a field
     * holds after that is what the getter returns.
     */
    public static TilesetSource component;
    public static ProfileAccessor profileAccessor;
    public static PreferenceLocaleProvider localeProvider;

    /**
     * The home's tiles, list and footer links, read from the panel settings' template entries;
     * only tiles with a title are listed.
     */
    public static synchronized TilesetSource getComponent() {
        // The check runs under the class lock, so two threads making their first call at once
        // still build only one source.
        if (component == null) {
            // The cast throws ClassCastException unless the app config is a PanelConfigParser, and
            // the converters below capture this settings instance.
            final PanelConfigParser settings = (PanelConfigParser) AppContext.config;
            // Turns a settings id into one TemplateEntry for each JSON object that getObjectList
            // returns, in the same order.
            Converter<String, List<TemplateEntry>> entries = new Converter<String, List<TemplateEntry>>() {
                @Override
                public List<TemplateEntry> convert(String id) {
                    List<TemplateEntry> found = new ArrayList<>();
                    for (JsonObject object : settings.getObjectList(id)) {
                        found.add(new TemplateEntry(object));
                    }
                    return found;
                }
            };
            Converter<TemplateEntry, Template> template = new Converter<TemplateEntry, Template>() {
                @Override
                public Template convert(TemplateEntry entry) {
                    return new Template(entry.values);
                }
            };
            Converter<JsonObject, LinkItem> tile = new Converter<JsonObject, LinkItem>() {
                @Override
                public LinkItem convert(JsonObject object) {
                    LinkItem item = new LinkItem();
                    item.id = settings.asString(object.get("link"));
                    item.name = settings.asString(object.get("name"));
                    item.title = settings.asString(object.get("text.content"));
                    item.description = settings.asString(object.get("description"));
                    item.imageUrl = settings.imageUrlConverter.convert(settings.asString(object.get("image")));
                    item.color = settings.asString(object.get("background.color"));
                    // colorHex gets the same raw settings string as color, because nothing
                    // converts it here.
                    item.colorHex = item.color;
                    // The site's entrance, where a location fix brings up the tile's popup.
                    if (object.has("entrance.radius")) {
                        // A zone is created only when the tile has "entrance.radius", and such a
                        // tile must also carry latitude and longitude, since both are read with
                        // getAs calls.
                        item.zone = new EntranceZone();
                        item.zone.latitude = object.get("entrance.latitude").getAsDouble();
                        item.zone.longitude = object.get("entrance.longitude").getAsDouble();
                        item.zone.radius = object.get("entrance.radius").getAsFloat();
                    }
                    // Each labeled list is empty when its key is missing or is not an array (see
                    // labeledItems).
                    item.links = labeledItems(settings, object, "tours");
                    item.items = labeledItems(settings, object, "items");
                    item.ticketLinks = labeledItems(settings, object, "tickets");
                    // For a guide, the entry's label becomes its title and its link becomes its
                    // pid.
                    for (LabeledItem guide : labeledItems(settings, object, "guides")) {
                        Guide.GuideBuilder builder = new Guide.GuideBuilder();
                        builder.title = guide.getLabel();
                        builder.pid = guide.getLink();
                        item.guides.add(new Guide(builder));
                    }
                    return item;
                }
            };
            Converter<JsonObject, LinkMenuItem> link = new Converter<JsonObject, LinkMenuItem>() {
                @Override
                public LinkMenuItem convert(JsonObject object) {
                    LinkMenuItem.MenuItemBuilder builder = new LinkMenuItem.MenuItemBuilder();
                    builder.title = settings.asString(object.get("text.content"));
                    // Unlike a tile's image, a menu link's image URL also passes through toFileUrl
                    // after the settings' image converter.
                    builder.imageUrl = CommonUtils.toFileUrl(settings.imageUrlConverter.convert(settings.asString(object.get("image"))));
                    builder.link = settings.asString(object.get("link"));
                    return new LinkMenuItem(builder);
                }
            };
            Converter<String, Long> date = new Converter<String, Long>() {
                @Override
                public Long convert(String text) {
                    try {
                        // The date is parsed in the default time zone and returned as epoch
                        // milliseconds, and text that cannot be parsed yields 0. Making a new
                        // SimpleDateFormat on each call means that no formatter is shared between
                        // threads.
                        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text).getTime();
                    } catch (ParseException unreadable) {
                        return 0L;
                    }
                }
            };
            @SuppressWarnings("unchecked")
            Converter<JsonObject, Exhibit> exhibit = new ExhibitConverter(settings.imageUrlConverter, date);
            // The repository reads from the settings' query, and the argument order here is the
            // order in which the converters are passed.
            TemplateRepository templates = new TemplateRepository(settings.query, entries, template, tile, exhibit, link);
            // A tile is kept only when Strings.isNotEmpty accepts its title, so a tile whose
            // "text.content" is absent or empty is dropped.
            component = new FilteredDataSource(templates, new Predicate<LinkItem>() {
                @Override
                public boolean apply(LinkItem item) {
                    return Strings.isNotEmpty(item.title);
                }
            });
        }
        return component;
    }

    public static synchronized ProfileAccessor getProfileAccessor() {
        if (profileAccessor == null) {
            // The accessor is built once over the default preferences and their editor, and every
            // caller then shares it.
            profileAccessor = new ProfilePreferences(new SharedPrefsStore(AppGlobals.defaultPreferences, AppGlobals.defaultPreferences.edit()));
        }
        return profileAccessor;
    }

    /**
     * The visitor's locale, kept in the default preferences, among the locales that the panel
     * settings name (their splash texts).
     */
    public static synchronized PreferenceLocaleProvider localeProvider() {
        if (localeProvider == null) {
            // The provider reads AppContext.config each time get() runs, not when it is created.
            // It collects the locale segment of every root key that LOCALE_KEY matches and sorts
            // the result alphabetically, so keys for "fr" and "de" give ["de", "fr"].
            Provider<List<String>> supported = new Provider<List<String>>() {
                @Override
                public List<String> get() {
                    List<String> locales = new ArrayList<>();
                    JsonObject root = ((PanelConfigParser) AppContext.config).query.root;
                    for (Map.Entry<String, ?> entry : root.entrySet()) {
                        Matcher matcher = LOCALE_KEY.matcher(entry.getKey());
                        if (matcher.matches()) {
                            locales.add(matcher.group(1));
                        }
                    }
                    Collections.sort(locales);
                    return locales;
                }
            };
            // The store is the default preferences, and the device's current language code is
            // passed in along with the supported list.
            localeProvider = new PreferenceLocaleProvider(new SharedPrefsStore(AppGlobals.defaultPreferences, AppGlobals.defaultPreferences.edit()),
                    Locale.getDefault().getLanguage(), supported);
        }
        return localeProvider;
    }

    /**
     * This is an alias of localeProvider() and returns the same cached instance.
     */
    public static PreferenceLocaleProvider getLocaleProvider() {
        return localeProvider();
    }

    // For the home and tileset screens and the exhibit: the home tiles, the tilesets' tiles
    // (the settings' template.mobile2.tileset.screen.<id>.list.entries, a tile with a link opens it)
    // and the theme, whose accent colour follows the focused tile (its text colour).
    public static TilesetSource tilesets;
    public static Theme theme;

    /**
     * This is an alias that returns the same cached home source as getComponent().
     */
    public static TilesetSource homeTiles() {
        return getComponent();
    }

    public static synchronized TilesetSource dataSource() {
        if (tilesets == null) {
            final PanelConfigParser settings = (PanelConfigParser) AppContext.config;
            // Both casts depend on getComponent() having built a FilteredDataSource over a
            // TemplateRepository. Putting any other TilesetSource into component makes them throw
            // ClassCastException.
            FilteredDataSource home = (FilteredDataSource) getComponent();
            TemplateRepository templates = (TemplateRepository) home.delegate;
            Converter<String, List<TemplateEntry>> entries = new Converter<String, List<TemplateEntry>>() {
                @Override
                public List<TemplateEntry> convert(String id) {
                    // The tileset id is wrapped in the settings key, so id "x" looks up
                    // "template.mobile2.tileset.screen.x.list.entries" through the home source's
                    // own entries converter.
                    return templates.entriesConverter.convert("template.mobile2.tileset.screen." + id + ".list.entries");
                }
            };
            Converter<TemplateEntry, Template> tile = new Converter<TemplateEntry, Template>() {
                @Override
                public Template convert(TemplateEntry entry) {
                    String link = settings.asString(entry.values.get("link"));
                    // A tile that has a link becomes a LinkTileItem carrying that link, and a tile
                    // without one stays a plain Template.
                    Template tile = link != null ? new LinkTileItem(entry.values) : new Template(entry.values);
                    if (link != null) {
                        ((LinkTileItem) tile).link = link;
                    }
                    GridItemContent content = new GridItemContent();
                    content.title = settings.asString(entry.values.get("text.content"));
                    content.imageUrl = settings.imageUrlConverter.convert(settings.asString(entry.values.get("image")));
                    content.backgroundColor = settings.colorConverter.convert(settings.asString(entry.values.get("background.color")));
                    // Width and height fall back to the values GridItemContent already holds when
                    // they are missing or not integers, so "2" gives 2 and "wide" keeps the
                    // default.
                    content.columns = cellCount(settings.asString(entry.values.get("width")), content.columns);
                    content.rows = cellCount(settings.asString(entry.values.get("height")), content.rows);
                    tile.content = content;
                    return tile;
                }
            };
            // This repository reads from the home repository's footerTemplates rather than the
            // settings query. It reuses the home's list, menu and footer converters and the same
            // title filter.
            tilesets = new FilteredDataSource(new TemplateRepository(templates.footerTemplates, entries, tile,
                    templates.listTemplateConverter, templates.menuTemplateConverter, templates.footerTemplateConverter), home.filter);
        }
        return tilesets;
    }

    /**
     * There is one mutable Theme for the whole app, so a setter call is seen by every caller of
     * theme() and its aliases.
     */
    public static synchronized Theme theme() {
        if (theme == null) {
            theme = new Theme();
            // The initial accent is the app's dark blue colour resource, resolved through the
            // application context.
            theme.accentColor = androidx.core.content.ContextCompat.getColor(AppEnvironment.getAppContext(), io.calvaza.app.R.color.calvaza_dark_blue);
        }
        return theme;
    }

    public static Theme themeColor() {
        return theme();
    }

    public static class Theme {
        public int accentColor;

        public int getAccentColor() {
            return accentColor;
        }

        public void setAccentColor(int color) {
            accentColor = color;
        }

        /**
         * Same as setAccentColor.
         */
        public void setColor(int color) {
            setAccentColor(color);
        }

        public int getTextColor() {
            // The text colour is read from resources on every call and is never stored, so the
            // setters do not change it.
            return androidx.core.content.ContextCompat.getColor(AppEnvironment.getAppContext(), io.calvaza.app.R.color.theme_text);
        }

        // For the tour screen's scroll arrow: the shared colour.
        public int getColor() {
            return getAccentColor();
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both cases return otherwise: "3" gives 3, while "3.5" or null gives otherwise.
     */
    public static int cellCount(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException missing) {
            return otherwise;
        }
    }

    /**
     * The entry's list under key, each object's "text.content" (or "title") and "link" (or "pid").
     */
    public static List<LabeledItem> labeledItems(PanelConfigParser settings, JsonObject entry, String key) {
        List<LabeledItem> items = new ArrayList<>();
        // The instanceof test is false when the key is missing (get returns null) or holds a
        // non-array, so the method returns an empty list.
        if (entry.get(key) instanceof com.google.gson.JsonArray) {
            for (com.google.gson.JsonElement element : entry.getAsJsonArray(key)) {
                // Elements that are not JSON objects are skipped.
                if (element instanceof JsonObject) {
                    JsonObject object = (JsonObject) element;
                    LabeledItem.Builder builder = new LabeledItem.Builder();
                    // "text.content" takes precedence over "title", and "link" takes precedence
                    // over "pid". For example, {"title":"A","pid":"7"} gives label "A" and name
                    // "7".
                    String label = settings.asString(object.get(object.has("text.content") ? "text.content" : "title"));
                    String link = settings.asString(object.get(object.has("link") ? "link" : "pid"));
                    // A missing label or link becomes "", so the builder never receives null.
                    builder.label = label != null ? label : "";
                    builder.name = link != null ? link : "";
                    items.add(new LabeledItem(builder));
                }
            }
        }
        return items;
    }

    // Added for the splash: whether the app has been launched in this process (APP_READY sent),
    // over the default preferences that keep "app-has-been-launched".
    public static ObservableHolder localeHolder;

    public static synchronized ObservableHolder localeHolder() {
        if (localeHolder == null) {
            // The holder is built once over the default preferences and their editor.
            localeHolder = new ObservableHolder(new SharedPrefsStore(AppGlobals.defaultPreferences, AppGlobals.defaultPreferences.edit()));
        }
        return localeHolder;
    }

    // For the browser: the client that fetches the named pages.
    public static okhttp3.OkHttpClient pageClient() {
        // The client is not cached here; every call delegates.
        return KioskNetwork.getDefaultClient();
    }

    // For the map screen's markers: the app's theme.
    public static Theme mapTheme() {
        return theme();
    }

    // For the calendar's items: the theme, as theme().
    public static Theme getInstance() {
        return theme();
    }

    // For the add-note screen: notes go to the Continuum store, work on io(), results on ui().
    public static NotePresenter notePresenter() {
        // A new presenter is built on every call, unlike the cached components above.
        return new DefaultNotePresenter(new RemoteNoteRepository(ContinuumSdk.database), SchedulerProvider.getInstance());
    }

    // For the home's news line and footer: the visitor's locale and the home's links.
    public static PreferenceLocaleProvider getNewsStore() {
        // This is an alias of localeProvider().
        return localeProvider();
    }

    /**
     * This is an alias of getComponent().
     */
    public static TilesetSource getLinkSource() {
        return getComponent();
    }

    // For the notes screen: the Continuum store of notes, and the downloader of shared files.
    public static ItemSource itemSource() {
        return ContinuumSdk.database;
    }

    public static DownloadRequester downloader() {
        // Nothing is cached here; each call delegates to KioskNetwork.
        return KioskNetwork.createDownloadRequester();
    }
}
