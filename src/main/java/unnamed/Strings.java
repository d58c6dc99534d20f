package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds texts from parts, and inflates item layouts.
 */
public class Strings {

    /**
     * A builder that starts with the parts, in order.
     */
    public static StringBuilder builder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder newBuilder(Object... parts) {
        return builder(parts);
    }

    /**
     * The parts joined, a null part as "null".
     */
    public static String concat(Object... parts) {
        return builder(parts).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * base moved by the fraction of the step from current to target: base + (target - current) * fraction.
     */
    public static float interpolate(float target, float current, float fraction, float base) {
        return base + (target - current) * fraction;
    }
}
