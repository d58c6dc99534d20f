package io.calvaza.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.AppContext;
import unnamed.ThemeAttributes;

/**
 * This is a class derived from RelativeLayout.
 * It registers itself with the app's visibility controller
 * under the alias given in its layout attributes.
 */

public class UiView extends RelativeLayout {

	public UiView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		// Registration happens during construction, before the view is attached or laid out.
		// Without an alias at index 0 the view is never registered.
		final TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttributes.VISIBILITY_ATTRS, 0, 0);
		final String alias = attributes.getString(0);

		if (alias != null) {
			AppContext.visibilityController.attach(this, alias);
		}

		attributes.recycle();
	}
}
