/*
 * Receives recognised target names. NO_OP ignores them and serves as the default listener.
 */
package io.calvaza.app.evvivo;

public interface EvvivoRecognitionListener {
    void onImageRecognition(String imageRecognition);

    EvvivoRecognitionListener NO_OP = new EvvivoRecognitionListener() {
        @Override
        public void onImageRecognition(String imageRecognition) {
        }
    };
}
