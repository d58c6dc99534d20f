/*
 * An immutable track value that holds an id, passed to NamedItem with 0, three variant lists and
 * two formats. Each Variant keeps only its id and format.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public final class ManifestTrack extends NamedItem {

    public final Format formatA;
    public final Format formatB;

    public final List<Variant> variantsA;
    public final List<Variant> variantsB;
    public final List<Variant> variantsC;

    public ManifestTrack(String id, List<Variant> variantsA, List<Variant> variantsB, List<Variant> variantsC, Format formatA, Format formatB) {
        super(id, 0);
        // unmodifiableList wraps the caller's list without copying it, so later changes by the
        // caller still show through, and a null list throws NullPointerException.
        this.variantsA = Collections.unmodifiableList(variantsA);
        this.variantsB = Collections.unmodifiableList(variantsB);
        this.variantsC = Collections.unmodifiableList(variantsC);
        this.formatA = formatA;
        this.formatB = formatB;
    }

    public static final class Variant {

        public final String id;
        public final Format format;

        public Variant(String name, String id, Format format, Format formatA, Format formatB, Format[] formatsC) {
            this.id = id;
            this.format = format;
        }
    }
}
