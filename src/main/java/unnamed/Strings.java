package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import java.util.Collection;

/**
 * Builds texts from parts, and inflates item layouts.
 * Checks on texts and collections.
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

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean hasItems(Collection<?> items) {
        return !isEmpty(items);
    }

    /**
     * True for null, empty or white space only.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * Throws IllegalArgumentException with the message when the text is null or empty.
     */
    public static String checkNotEmpty(String text, String message) {
        if (isEmpty(text)) {
            throw new IllegalArgumentException(message);
        }
        return text;
    }

    /**
     * Throws NullPointerException with the message when the value is null.
     */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String join(String separator, Iterable<?> values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(value);
        }
        return joined.toString();
    }

    // Added for CriteriaBuilder: each value between two wraps, the values apart by the separator.
    public static String join(String separator, String wrap, Iterable<?> values) {
        StringBuilder joined = new StringBuilder();
        String between = "";
        for (Object value : values) {
            joined.append(between).append(wrap).append(value).append(wrap);
            between = separator;
        }
        return joined.toString();
    }

    // For the map screen: each item converted, in a new list of the type the caller takes.
    @SuppressWarnings("unchecked")
    public static <A, B> List<B> transform(List<A> items, Converter<? super A, ?> converter) {
        List<B> result = new java.util.ArrayList<>(items.size());
        for (A item : items) {
            result.add((B) converter.convert(item));
        }
        return result;
    }

    // For MaterialCheckBox: its tint colours, resolved and blended as material does.
    public static android.content.res.ColorStateList getColorStateList(android.content.Context context,
            android.content.res.TypedArray attributes, int index) {
        return com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, index);
    }

    public static int resolveColorAttr(android.view.View view, int attr) {
        return com.google.android.material.color.MaterialColors.getColor(view, attr);
    }

    public static int blendColors(int background, int overlay, float overlayAlpha) {
        return com.google.android.material.color.MaterialColors.layer(background, overlay, overlayAlpha);
    }
}
