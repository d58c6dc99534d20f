package unnamed;

/**
 * What an image load tells when it has ended.
 */
public interface ImageCallback {

    void onSuccess();

    void onError();

    /**
     * A callback that does nothing.
     */
    class EmptyCallback implements ImageCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
        }
    }
}
