/*
 * Describes one image to load, by URI or by drawable resource id, together with the start time
 * that RequestCreator stamps on it.
 */
package unnamed;

import android.net.Uri;

/**
 * An image to load: a URI or a drawable resource id.
 */
public class Request {

    public final Uri uri;
    public final int resourceId;
    public long started;

    public Request(Uri uri, int resourceId) {
        this.uri = uri;
        this.resourceId = resourceId;
    }

    public static class Builder {

        public Uri uri;
        public int resourceId;

        public Builder(Uri uri, int resourceId) {
            this.uri = uri;
            this.resourceId = resourceId;
        }

        public boolean hasImage() {
            // A resource id of 0 counts as none, so an image needs either a URI or a nonzero id.
            return uri != null || resourceId != 0;
        }

        public Request build() {
            return new Request(uri, resourceId);
        }
    }
}
