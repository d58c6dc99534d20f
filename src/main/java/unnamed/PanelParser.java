package unnamed;

/**
 * The app's panel settings as the screens read them (see PanelConfigParser).
 */
public interface PanelParser {

    String getImageUrl(String path);
}
