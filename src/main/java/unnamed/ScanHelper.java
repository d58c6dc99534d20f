package unnamed;

/**
 * The scan menu's helper; the screen only holds one.
 */
public class ScanHelper {
}
