/*
 * A Cue that also carries the time span it is shown for. Every layout argument goes unchanged to
 * the Cue constructor, and the two times are stored as given.
 */
package unnamed;

import android.text.Layout;

/**
 * A cue shown from startTime until endTime.
 */
public class TimedCue extends Cue {

    /**
     * The constructor does not check that startTime comes before endTime.
     */
    public final long startTime;
    public final long endTime;

    public TimedCue(long startTime, long endTime, CharSequence text, Layout.Alignment textAlignment,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, float size) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
