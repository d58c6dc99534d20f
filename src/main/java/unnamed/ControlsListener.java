package unnamed;

/**
 * Told when MapWrapperView shows or hides its zoom and locate controls.
 */
public interface ControlsListener {

    ControlsListener NONE = new ControlsListener() {
        public void showControls() {}
        public void onControlsHidden() {}
    };

    void showControls();

    void onControlsHidden();
}
