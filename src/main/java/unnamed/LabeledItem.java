/*
 * Serializable item that holds a name and a display label copied from a Builder whose fields
 * default to empty strings. It acts as its own link target.
 */
package unnamed;

import java.io.Serializable;

public class LabeledItem
        implements Serializable, Labeled, LinkTarget
{
    public final String name;
    public final String label;

    /**
     * Builder values are copied as they are, so a null set on the builder stays null here.
     */
    public LabeledItem(Builder builder)
    {
        this.name = builder.name;
        this.label = builder.label;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    public static class Builder
    {
        public String name = "";
        public String label = "";
    }

    // A labelled item in a link group opens its name.
    @Override
    public String getLink()
    {
        return name;
    }
}
