package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeUtils<S> extends ua {

	/**
	 * Returns whether the window is in fullscreen mode.
	 */
	public static boolean isWindowFullscreen(Context context) {
		return resolveBooleanAttr(context, android.R.attr.windowFullscreen);
	}

	/**
	 * Reads a boolean attribute from the style resolved for {@link CalendarHost}.
	 *
	 * @param context
	 * 		from which the value should be resolved
	 * @param attr
	 * 		the attribute identifier to resolve
	 *
	 * @return the boolean value of the attribute
	 */
	public static boolean resolveBooleanAttr(Context context, int attr) {
		// 2130903604 is the theme attribute that points to the style
		int styleResId = Strings.resolveStyleAttr(context,
				2130903604, CalendarHost.class.getCanonicalName());
		// With a one-element attrs array, index 0 is the requested attribute. If the attribute is
		// unset, the value reads as false.
		TypedArray array = context.obtainStyledAttributes(styleResId, new int[]{attr});
		try {
			return array.getBoolean(0, false);
		} finally {
			// The recycle call sits in finally, so the TypedArray is released even if getBoolean
			// throws.
			array.recycle();
		}
	}
}
