package unnamed;

/**
 * Marks who may build a SessionInfo.
 */
public final class SessionInfoAccess {
}
