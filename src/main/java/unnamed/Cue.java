/*
 * Holds one subtitle cue's text and placement values exactly as they are given. The constructor
 * only copies its eight arguments into final fields, so these fields are never reassigned after a
 * cue is built.
 */
package unnamed;

import android.text.Layout;

/**
 * A piece of subtitle text with where it is placed.
 */
public class Cue {

    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;

    /**
     * No argument is checked: a null text or alignment and any float or int values are stored as
     * they are.
     */
    public Cue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType,
            int lineAnchor, float position, int positionAnchor, float size) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
    }
}
