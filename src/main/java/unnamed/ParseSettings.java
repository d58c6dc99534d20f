package unnamed;

/**
 * Settings of the JSON parser, with the factory that builds plain maps and lists.
 */
public class ParseSettings {

    public final ContainerFactory<JsonValue> defaultFactory = new JsonContainerFactory(this);
}
