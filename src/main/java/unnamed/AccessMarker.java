package unnamed;

/**
 * Marks a constructor as meant for callers inside this code only.
 */
public final class AccessMarker {
}
