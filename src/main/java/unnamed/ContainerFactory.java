package unnamed;

/**
 * Makes the maps and lists that the JSON parser fills, and the factories of nested values.
 */
public abstract class ContainerFactory<T> {

    public final ParseSettings base;

    public ContainerFactory(ParseSettings base) {
        this.base = base;
    }

    public abstract Object createMap();

    public abstract void putInMap(Object map, String key, Object value);

    public abstract Object createList();

    public abstract void addToList(Object list, Object value);

    /**
     * The factory of the object held under key.
     */
    public abstract ContainerFactory<T> getObjectChild(String key);

    /**
     * The factory of the array held under key.
     */
    public abstract ContainerFactory<T> getArrayChild(String key);
}
