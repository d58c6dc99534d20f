package unnamed;

/**
 * The kind of device, from its smallest screen width.
 */
public enum DeviceType {
    PHONE, TABLET, LARGE_TABLET
}
