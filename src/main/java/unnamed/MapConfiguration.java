package unnamed;

/**
 * The map's download settings, shared by the tile sources (DefaultMapConfiguration).
 */
public abstract class MapConfiguration {

    public static MapConfiguration instance;

    public static synchronized MapConfiguration getInstance() {
        if (instance == null) {
            instance = new DefaultMapConfiguration();
        }
        return instance;
    }
}
