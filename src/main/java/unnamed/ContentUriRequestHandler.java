/*
 * Lets Picasso load images from content-scheme URIs: canHandleRequest accepts only such URIs, and
 * load opens each one through the stored context's ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/**
 * RequestHandler, der Bilder über content-URIs aus dem ContentResolver lädt.
 */
public class ContentUriRequestHandler extends RequestHandler {

  public final Context context;

  public ContentUriRequestHandler(final Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandleRequest(final Request data) {
    // Calling equals on the constant yields false rather than throwing when the URI has no scheme.
    return ContentResolver.SCHEME_CONTENT.equals(data.uri.getScheme());
  }

  @Override
  public Result load(final Request data, final int flags) throws IOException {
    final Source source = Okio.source(context.getContentResolver().openInputStream(data.uri));

    // The image source is reported to Picasso as disk.
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
