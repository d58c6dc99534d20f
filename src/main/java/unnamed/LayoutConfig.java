package unnamed;

/**
 * What a screen shows around its page: whether it has a header, and the header's colours, images,
 * title and buttons. DEFAULT has no header, so the page is shown alone.
 */
public class LayoutConfig {

    /**
     * What a header button does. The order matters: NavigationActivity branches on the ordinal.
     */
    public enum ButtonType {
        NONE, MENU, BACK
    }

    public static final LayoutConfig DEFAULT = new LayoutConfig();

    public boolean hasHeader() {
        return false;
    }

    public boolean isTranslucent() {
        return false;
    }

    public int getBackgroundColor() {
        return 0;
    }

    public int backgroundColor() {
        return getBackgroundColor();
    }

    public int getForegroundColor() {
        return 0xFFFFFFFF;
    }

    public int statusBarColor() {
        return getBackgroundColor();
    }

    public String getBackgroundImage() {
        return null;
    }

    public String getLogoImage() {
        return null;
    }

    public CharSequence getTitle() {
        return null;
    }

    public ButtonType getLeftButtonType() {
        return ButtonType.NONE;
    }

    public String getLeftButtonImage() {
        return null;
    }

    public ButtonType getRightButtonType() {
        return ButtonType.NONE;
    }

    public String getRightButtonImage() {
        return null;
    }

    public String getTextSearchLink() {
        return null;
    }

    public String getTextSearchImage() {
        return null;
    }

    public String getReferenceSearchLink() {
        return null;
    }

    public String getReferenceSearchImage() {
        return null;
    }

    public StatusBarController.Style getStatusBarStyle() {
        return StatusBarController.Style.LIGHT;
    }
}
