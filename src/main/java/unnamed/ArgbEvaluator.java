/*
 * Blends two packed ARGB colors for property animations. Red, green and blue are raised to the 2.2
 * power to approximate linear light, interpolated, and then raised to 1/2.2 to return to sRGB.
 * Alpha is blended directly.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = ((float) ((startInt >> 24) & 0xff)) / 255.0F;
        // Each color channel is scaled to 0..1 and then raised to 2.2. For example, 128 gives
        // 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.22.
        float startR = (float) Math.pow(((float) ((startInt >> 16) & 0xff)) / 255.0F, 2.2);
        float startG = (float) Math.pow(((float) ((startInt >> 8) & 0xff)) / 255.0F, 2.2);
        float startB = (float) Math.pow(((float) (startInt & 0xff)) / 255.0F, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((float) ((endInt >> 24) & 0xff)) / 255.0F;
        float endR = (float) Math.pow(((float) ((endInt >> 16) & 0xff)) / 255.0F, 2.2);
        float endG = (float) Math.pow(((float) ((endInt >> 8) & 0xff)) / 255.0F, 2.2);
        float endB = (float) Math.pow(((float) (endInt & 0xff)) / 255.0F, 2.2);

        // interpolate the linear values
        float a = MathUtil.lerp(endA, startA, fraction, startA);
        float r = MathUtil.lerp(endR, startR, fraction, startR);
        float g = MathUtil.lerp(endG, startG, fraction, startG);
        float b = MathUtil.lerp(endB, startB, fraction, startB);

        // convert back to sRGB in the [0..255] range
        a *= 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Each rounded channel fills 8 bits. An alpha of 255 sets the sign bit, so opaque results
        // come out as negative ints.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
