package unnamed;

/**
 * The crypto object of a DRM session.
 */
public interface DrmCrypto {
}
