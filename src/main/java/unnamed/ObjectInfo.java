package unnamed;

/**
 * Names a field of an encoded object.
 */
public final class ObjectInfo {

    public final String name;

    public ObjectInfo(String name) {
        this.name = name;
    }

    public static ObjectInfo of(String name) {
        return new ObjectInfo(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
