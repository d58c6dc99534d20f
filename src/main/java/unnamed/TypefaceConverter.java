/*
 * Turns a font name into a Typeface: three exact lowercase names load bundled font assets, and any
 * other name goes to fallbackConverter.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class TypefaceConverter implements Converter {

	public final AssetManager assetManager;
	public final Converter<String, Typeface> fallbackConverter;

	public TypefaceConverter(AssetManager assetManager, Converter<String, Typeface> fallbackConverter) {
		this.assetManager = assetManager;
		this.fallbackConverter = fallbackConverter;
	}

	@Override
	public Object convert(Object input) {

		String value = (String) input;

		// Matching is case-sensitive, and each call loads the asset again with no caching.
		if ("roboto".equals(value)) {

			return Typeface.createFromAsset(assetManager, "fonts/roboto.ttf");

		} else if ("dosis".equals(value)) {

			return Typeface.createFromAsset(assetManager, "fonts/dosis.ttf");

		} else if ("oswald".equals(value)) {

			return Typeface.createFromAsset(assetManager, "fonts/oswald.ttf");
		}

		// Null input also reaches here, since equals on a literal returns false for null.
		return fallbackConverter.convert(value);
	}
}
