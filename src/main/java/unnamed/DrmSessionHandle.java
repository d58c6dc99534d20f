package unnamed;

/**
 * A DRM session that a {@link DrmSessionManager} acquires and releases.
 */
public interface DrmSessionHandle<T extends DrmCrypto> {
}
