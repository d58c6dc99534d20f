package unnamed;

/**
 * The kiosk runs only from Android 5.0 (Lollipop), which has lock task mode.
 */
public class UnsupportedVersionException extends UnsupportedOperationException {

    public UnsupportedVersionException() {
        super("kiosk mode needs Android 5.0 or later");
    }
}
