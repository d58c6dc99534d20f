package unnamed;

/**
 * Hints to the barcode encoder: MARGIN is the quiet zone, in modules.
 */
public enum EncodeHintKey {
    MARGIN
}
