/*
 * Immutable value holding one panel's settings, filled from a mutable Builder whose public fields
 * the constructor copies one by one. Fields left unset in the builder stay null, or false for
 * activated.
 */
package unnamed;

/**
 * One panel of a settings list (see PanelConfigParser.getPanels).
 */
public class PanelEntry {

    public final String backgroundUrl;
    public final String url;
    public final PanelGeometry geometry;
    public final boolean activated;
    public final PanelPosition position;
    /**
     * Boxed so that a missing colour can stay null, apart from every colour int.
     */
    public final Integer backgroundColor;
    public final String title;
    public final TextStyle titleStyle;
    public final String subject;
    public final TextStyle subjectStyle;

    /**
     * Fields are copied at construction, so later changes to the builder leave the entry as it is;
     * objects such as geometry and the styles are shared by reference, not copied.
     */
    public PanelEntry(Builder builder, Object unused) {
        this.backgroundUrl = builder.backgroundUrl;
        this.url = builder.url;
        this.geometry = builder.geometry;
        this.activated = builder.activated;
        this.position = builder.position;
        this.backgroundColor = builder.backgroundColor;
        this.title = builder.title;
        this.titleStyle = builder.titleStyle;
        this.subject = builder.subject;
        this.subjectStyle = builder.subjectStyle;
    }

    /**
     * Has no build method: callers set its public fields and pass it to the PanelEntry
     * constructor.
     */
    public static class Builder {

        public String backgroundUrl;
        public String url;
        public PanelGeometry geometry;
        public boolean activated;
        public PanelPosition position;
        public Integer backgroundColor;
        public String title;
        public TextStyle titleStyle;
        public String subject;
        public TextStyle subjectStyle;
    }
}
