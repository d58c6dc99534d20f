package unnamed;

/**
 * The header's button types, under the names that the exhibit and search screens use.
 */
public class HeaderButtonTypes {

    public static class NavIcon extends HeaderButton.Type {
    }

    public static class ButtonType extends HeaderButton.Type {
    }
}
