package unnamed;

/**
 * The barcode formats that tickets are drawn in.
 */
public enum CodeFormat {
    CODE_128
}
