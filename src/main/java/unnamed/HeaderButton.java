package unnamed;

/**
 * The header's button types, under the names the screens use.
 */
public class HeaderButton {

    public static class Type {
        public static final LayoutConfig.ButtonType NONE = LayoutConfig.ButtonType.NONE;
        public static final LayoutConfig.ButtonType MENU = LayoutConfig.ButtonType.MENU;
        public static final LayoutConfig.ButtonType BACK = LayoutConfig.ButtonType.BACK;
    }

    public static class Kind extends Type {
    }
}
