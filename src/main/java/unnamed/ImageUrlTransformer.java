package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Makes an image reference loadable: a path without a scheme becomes a file URL, a URL stays.
 */
public class ImageUrlTransformer implements Converter<String, String> {

    @Override
    public String convert(String url) {
        if (url == null || url.isEmpty() || Uri.parse(url).getScheme() != null) {
            return url;
        }
        return Uri.fromFile(new File(url)).toString();
    }
}
