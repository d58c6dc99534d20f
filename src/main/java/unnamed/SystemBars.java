/*
 * Holds one StatusBarController, created when the class loads and shared by every caller.
 */
package unnamed;

public class SystemBars {

    public static final StatusBarController controller = new StatusBarController();

    public static StatusBarController controller() {
        return controller;
    }
}
