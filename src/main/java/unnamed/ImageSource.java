/*
 * Declares what an image source supplies: a name, density, minimum size, value formatting, and
 * drawables decoded from an asset path or stream.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

public interface ImageSource
{
	public String name();

	public int getDensity();

    public String formatValue(long value);

	public int getMinHeight();

    public int getMinWidth();

	public Drawable decodeAsset(String path) throws ImageLoader.DecodeException;

	public Drawable decodeStream(InputStream in) throws ImageLoader.DecodeException;
}
