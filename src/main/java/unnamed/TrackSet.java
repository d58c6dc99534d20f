/*
 * Holds one tour step as fields copied from a Builder. The Builder fixes the name when
 * constructed, lets the other fields be set one by one, and starts images and captions as empty
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a tour: its texts, its images and videos (in asset order), its audio, its captions,
 * and the bias its image positions take.
 */
public class TrackSet {

    public final String name;
    public final String title;
    public final String subtitle;
    public final String text;
    public final String info;
    public final List<ViewSpec> images;
    public final ViewSpec audio;
    public final List<Object> captions;
    /**
     * An unset bias stays 0, and unset strings and audio stay null.
     */
    public final float positionsBias;

    public TrackSet(Builder builder) {
        this.name = builder.name;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.text = builder.text;
        this.info = builder.info;
        // The lists are the builder's own instances, not copies, so adding to the builder after
        // construction also changes this TrackSet's lists.
        this.images = builder.images;
        this.audio = builder.audio;
        this.captions = builder.captions;
        this.positionsBias = builder.positionsBias;
    }

    public static class Builder {

        public final String name;
        public String title;
        public String subtitle;
        public String text;
        public String info;
        public final List<ViewSpec> images = new ArrayList<>();
        public ViewSpec audio;
        public final List<Object> captions = new ArrayList<>();
        public float positionsBias;

        public Builder(String name) {
            this.name = name;
        }
    }
}
