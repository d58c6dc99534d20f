package unnamed;

/**
 * A map view that starts the user's position when attached to its window and stops it when
 * detached (its onAttachedToWindow and onDetachedFromWindow).
 */
public interface MapLifecycle {
}
