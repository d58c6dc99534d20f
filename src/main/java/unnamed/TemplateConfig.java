package unnamed;

/**
 * The panel settings' values by key (AppContext.config, a PanelConfigParser).
 */
public interface TemplateConfig {

    String getValue(String path);
}
