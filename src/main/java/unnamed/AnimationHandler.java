package unnamed;

/**
 * Told when an animation starts and when it ends.
 */
public interface AnimationHandler {

    void onStart();

    void onEnd();
}
