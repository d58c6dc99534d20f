package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Reads the app's extras from the intents that start its screens and receivers.
 */
public class IntentUtils {

    public static final String EXTRA_QUEUE_IDENTIFIER = "io.calvaza.app.intent.extra.QUEUE_IDENTIFIER";
    public static final String EXTRA_HOME_TILE = "io.calvaza.app.intent.extra.HOME_TILE";

    /**
     * The navigation stack that the screen belongs to, or null.
     */
    public static String getQueueIdentifier(Intent intent) {
        return intent.getStringExtra(EXTRA_QUEUE_IDENTIFIER);
    }

    /**
     * The home tile that the screen shows, or null.
     */
    public static LinkItem getHomeTile(Intent intent) {
        return (LinkItem) intent.getSerializableExtra(EXTRA_HOME_TILE);
    }

    /**
     * The tile whose entrance is near, as the nearby-entrance broadcast carries it.
     */
    public static LinkItem getNearbyItem(Intent intent) {
        return getHomeTile(intent);
    }

    // For PoiNotificationViewHolder: the template with the value in place of its %s.
    public static String format(String template, CharSequence value) {
        return String.format(template, value);
    }

    /**
     * The style's colour, size (sp), weight, case, alignment and letter spacing; what the style
     * leaves out stays as it is.
     */
    public static void applyTextStyle(TextView view, TextStyle style) {
        if (style == null) {
            return;
        }
        if (style.color != null) {
            view.setTextColor(style.color);
        }
        if (style.size != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size);
        }
        if (style.spacing != null) {
            view.setLetterSpacing(style.spacing);
        }
        int weight = (style.bold ? Typeface.BOLD : 0) | (style.italic ? Typeface.ITALIC : 0);
        view.setTypeface(view.getTypeface(), weight);
        view.setAllCaps(style.uppercase);
        if (style.alignment != null) {
            view.setGravity(style.alignment == TextAlignment.CENTER ? Gravity.CENTER_HORIZONTAL
                    : style.alignment == TextAlignment.RIGHT ? Gravity.END : Gravity.START);
        }
    }

    // For the POI screens: their extras, the list source they read, and styled header text.
    public static final String EXTRA_PREFIX = "io.calvaza.android.rulesengine.intent.extra.";

    public static String getPoiId(Intent intent) {
        return intent.getStringExtra(EXTRA_PREFIX + "POI_ID");
    }

    public static String getContentId(Intent intent) {
        return intent.getStringExtra(EXTRA_PREFIX + "CONTENT_ID");
    }

    // The section that the intent names, else its tour: a tour's stops are its section.
    public static String getSectionId(Intent intent) {
        String sectionId = intent.getStringExtra(EXTRA_PREFIX + "SECTION_ID");
        return sectionId != null ? sectionId : getTourId(intent);
    }

    public static boolean isBookmarkList(Intent intent) {
        return "io.calvaza.android.rulesengine.intent.action.LAUNCH_BOOKMARK_LIST".equals(intent.getAction());
    }

    /**
     * The bookmarks for the bookmark action, the section that the intent names, else every POI.
     */
    public static ListSource getListSource(Intent intent) {
        if (isBookmarkList(intent)) {
            return new ListSource(ListSource.Type.BOOKMARKS, null);
        }
        String sectionId = getSectionId(intent);
        return new ListSource(sectionId != null ? ListSource.Type.SECTION : ListSource.Type.ALL, sectionId);
    }

    /**
     * The query of the one POI that the intent names, or null when it names none.
     */
    public static PoiQuery getPoiQuery(Intent intent) {
        String poiId = getPoiId(intent);
        return poiId == null ? null : new PoiQuery(null, poiId);
    }

    public static void copyExtras(Intent to, Intent from) {
        if (from.getExtras() != null) {
            to.putExtras(from.getExtras());
        }
    }

    /**
     * Appends the text with the style's colour, size (sp) and weight, and the typeface when given.
     */
    public static void appendStyled(android.text.SpannableStringBuilder ssb, CharSequence text, TextStyle style, Typeface typeface) {
        int start = ssb.length();
        ssb.append(text);
        int end = ssb.length();
        int flags = android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (style.color != null) {
            ssb.setSpan(new android.text.style.ForegroundColorSpan(style.color), start, end, flags);
        }
        if (style.size != null) {
            ssb.setSpan(new android.text.style.AbsoluteSizeSpan(Math.round(style.size), true), start, end, flags);
        }
        if (style.bold || style.italic) {
            ssb.setSpan(new android.text.style.StyleSpan((style.bold ? Typeface.BOLD : 0) | (style.italic ? Typeface.ITALIC : 0)), start, end, flags);
        }
        if (typeface != null) {
            ssb.setSpan(new android.text.style.TypefaceSpan(typeface), start, end, flags);
        }
    }

    // For TilesetActivity: the tileset that the screen shows, or null; and the intent marked
    // as handled, its action dropped, so that the screen does not take it again.
    public static final String EXTRA_TILESET_ID = "io.calvaza.app.intent.extra.TILESET_ID";

    public static String getTilesetId(Intent intent) {
        return intent.getStringExtra(EXTRA_TILESET_ID);
    }

    public static void consume(Intent intent) {
        intent.setAction(null);
    }

    // For the browser: the named page that it shows, or null.
    public static String getPageName(Intent intent) {
        return intent.getStringExtra("io.calvaza.android.rulesengine.intent.extra.PAGE_NAME");
    }

    // One click listener for several views.
    public static void setOnClickListeners(android.view.View.OnClickListener listener, android.view.View... views) {
        for (android.view.View view : views) {
            view.setOnClickListener(listener);
        }
    }

    // For the search screens: the tour that the launching intent names, or null.
    public static String getTourId(Intent intent) {
        return intent.getStringExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID");
    }

    /**
     * The same as setOnClickListeners, under the name the search screens call.
     */
    public static void setOnClickListener(android.view.View.OnClickListener listener, android.view.View... views) {
        setOnClickListeners(listener, views);
    }

    // For the tour list: which tours it shows ("free", "paid" or all), a link's type (IntentExtrasMapper).
    public static String getListType(Intent intent) {
        return intent.getStringExtra("fr.rmngp.app.intent.extra.TYPE");
    }

    // For the scan menu: the scenario that the launching intent names, and a list's first item or null.
    public static String getScenarioId(Intent intent) {
        return intent.getStringExtra(EXTRA_PREFIX + "SCENARIO_ID");
    }

    public static <T> T getFirst(java.util.List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    // For the POI detail: the scroll listener, added to the view's tree observer, is
    // taken off again when the view leaves its window.
    public static void registerScrollListener(final android.view.View view,
            final android.view.ViewTreeObserver.OnScrollChangedListener listener) {
        view.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(android.view.View v) {
            }

            @Override
            public void onViewDetachedFromWindow(android.view.View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(listener);
            }
        });
    }

    // For the video viewer: the content item (an asset's id) that the screen shows.
    public static String getItemId(Intent intent) {
        return intent.getStringExtra(EXTRA_PREFIX + "ITEM_ID");
    }
}
