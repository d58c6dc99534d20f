package unnamed;

/**
 * The menu that owns the items a {@link MenuItemListener} is told about.
 */
public interface MenuModel {
}
