package unnamed;

/**
 * Where a value found by a path sits in its document; NONE when it is not kept.
 */
public abstract class PathRef {

    public static final PathRef NONE = new PathRef() {
    };

    /**
     * The root document itself.
     */
    public static class RootRef extends PathRef {

        public final Object root;

        public RootRef(Object root, Object owner) {
            this.root = root;
        }
    }
}
