package unnamed;

/**
 * Settings of a component built for a context.
 */
public class ComponentConfig {
}
