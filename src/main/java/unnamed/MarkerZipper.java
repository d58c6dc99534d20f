/*
 * Stores a marker's two loaded pictures on its entry, the normal one first and then the focused
 * one, and passes on that same entry, so combining both loads yields the entry ready to draw.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import rx.functions.Func2;

/**
 * Gives a marker item its two loaded pictures.
 */
public class MarkerZipper implements Func2<Drawable, Drawable, MarkerEntry> {

    public final MarkerEntry entry;
    public final Resources resources;

    public MarkerZipper(MarkerEntry entry, Resources resources) {
        this.entry = entry;
        this.resources = resources;
    }

    @Override
    public MarkerEntry call(Drawable normal, Drawable focused) {
        entry.icon = normal;
        entry.focusedIcon = focused;
        return entry;
    }
}
