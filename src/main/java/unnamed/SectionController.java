package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a screen's sections, each a label over the view it names, in the accent colour.
 */
public abstract class SectionController {

    public int accentColor;
    public final List<SectionItem> sections = new ArrayList<>();

    public abstract void show();
}
