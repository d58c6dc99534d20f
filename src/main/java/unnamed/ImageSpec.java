package unnamed;

/**
 * How a loaded image is sized: a target size, centre crop and whether it may only shrink.
 */
public class ImageSpec {

    public static class SpecBuilder {
        public int targetWidth;
        public int targetHeight;
        public boolean centerCrop;
        public int centerCropGravity;
        public boolean onlyScaleDown;

        public SpecBuilder resize(int targetWidth, int targetHeight) {
            if (targetWidth < 0 || targetHeight < 0) {
                throw new IllegalArgumentException("Width and height must be positive.");
            }
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            return this;
        }
    }
}
