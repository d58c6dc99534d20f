package unnamed;

/**
 * The QR code search screen, as its presenter knows it.
 */
public interface QrCodeView {
}
