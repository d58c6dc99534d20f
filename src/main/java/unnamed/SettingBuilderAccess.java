package unnamed;

/**
 * Passed to the Setting constructor, which does not read it.
 */
public class SettingBuilderAccess {
}
