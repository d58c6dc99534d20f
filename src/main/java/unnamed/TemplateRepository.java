/*
 * Each observe method loads a fixed key from footerTemplates and converts the array's objects with
 * the converter for its item type; observeById instead gets entries for an id from
 * entriesConverter and converts them with templateConverter. Every stream is built inside
 * Observable.defer, so loading and converting happen on each subscription rather than at call
 * time, and an exception becomes the stream's error.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * Supplies TilesetSource items from template entries loaded by key from footerTemplates, each turned
 * into the item type by its converter.
 */
public class TemplateRepository implements TilesetSource {

    public final JsonSource footerTemplates;
    public final Converter<String,List<TemplateEntry>> entriesConverter;
    public final Converter<TemplateEntry,Template> templateConverter;
    public final Converter<JsonObject,LinkItem> listTemplateConverter;
    public final Converter<JsonObject,Exhibit> menuTemplateConverter;
    public final Converter<JsonObject,LinkMenuItem> footerTemplateConverter;


    public TemplateRepository(JsonSource footerTemplates,
                              Converter<String,List<TemplateEntry>> entriesConverter,
                              Converter<TemplateEntry,Template> templateConverter,
                              Converter<JsonObject,LinkItem> listTemplateConverter,
                              Converter<JsonObject,Exhibit> menuTemplateConverter,
                              Converter<JsonObject,LinkMenuItem> footerTemplateConverter) {
        this.footerTemplates = footerTemplates;
        this.entriesConverter = entriesConverter;
        this.templateConverter = templateConverter;
        this.listTemplateConverter = listTemplateConverter;
        this.menuTemplateConverter = menuTemplateConverter;
        this.footerTemplateConverter = footerTemplateConverter;
    }

    @Override
    public Observable<LinkMenuItem> observeItems() {
        // Uses the tileset footer key, while observeFavorites reads the menu footer key with the
        // same converter.
        return fetchEntries("template.rmngp.tileset.screen.home.footer.entries", footerTemplateConverter);
    }

    @Override
    public Observable<LinkItem> observeSummaries() {
        // observeSummaries and observeStats read the same key, so each object there can yield both
        // a LinkItem and an Exhibit.
        return fetchEntries("template.rmngp.tileset.screen.home.list.entries", listTemplateConverter);
    }

    @Override
    public Observable<Exhibit> observeStats() {
        return fetchEntries("template.rmngp.tileset.screen.home.list.entries", menuTemplateConverter);
    }

    @Override
    public Observable<Template> observeById(final String id) {
        return Observable.defer(new Func0<Observable<Template>>() {
            @Override
            public Observable<Template> call() {
                List<TemplateEntry> entries = entriesConverter.convert(id);

                // Entries that CommonUtils.isEmpty rejects give a stream that completes with no
                // items.
                if (CommonUtils.isEmpty(entries)) {
                    return Observable.empty();
                }

                return Observable.from(CommonUtils.convertAll(entries, templateConverter));
            }
        });
    }

    @Override
    public Observable<LinkMenuItem> observeFavorites() {
        return fetchEntries("template.rmngp.menu.screen.footer.entries", footerTemplateConverter);
    }

    /**
     * Emits only the object entries of an array; anything loaded that is not a JsonArray gives an
     * empty stream.
     */
    public final <E> Observable<E> fetchEntries(final String id,
                                                final Converter<JsonObject, E> converter) {
        return Observable.defer(new Func0<Observable<E>>() {
            @Override
            public Observable<E> call() {
                // All items are converted before any is emitted, so a failure while loading or
                // converting emits none of them.
                List<E> results = new ArrayList<>();
                JsonElement entries = footerTemplates.load(id);

                // instanceof is false for null, so a key that loads nothing gives an empty stream.
                if (entries instanceof JsonArray) {
                    for (JsonElement entry : entries.getAsJsonArray()) {
                        // Numbers, strings, nested arrays and JSON nulls in the array are skipped.
                        if (entry instanceof JsonObject) {
                            E item = converter.convert(entry.getAsJsonObject());
                            // Null results are dropped: for [obj, 3, obj] where the second obj
                            // converts to null, only one item is emitted.
                            if (item != null) {
                                results.add(item);
                            }
                        }
                    }
                }

                return Observable.from(results);
            }
        });
    }
}
