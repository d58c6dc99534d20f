package unnamed;

/**
 * A screen that shows a list of medias; it closes when they can't be shown.
 */
public interface MediaScreen {

    void finish();
}
