package unnamed;

import io.calvaza.app.R;

/**
 * The camera view's XML attributes; index 0 is the camera id.
 */
public final class CameraViewStyleable {

    public static final int[] ATTRS = {R.attr.cameraId};
}
