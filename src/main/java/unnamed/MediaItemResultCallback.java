/*
 * Sends a single media item result on to a ResultReceiver as a result code plus an optional
 * bundle.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

public class MediaItemResultCallback extends MediaBrowserServiceCompat.Result
{
    public final ResultReceiver resultReceiver;

    public MediaItemResultCallback(MediaBrowserServiceCompat mediaBrowserService, Object result, ResultReceiver resultReceiver)
    {
        super(result);
        this.resultReceiver = resultReceiver;
    }

    @Override
    public void c(Object item)
    {
        MediaBrowserCompat.MediaItem mediaItem = (MediaBrowserCompat.MediaItem) item;
        // When the 2 bit of d is set (d = 3, say), code -1 is sent with no data. Otherwise code 0
        // is sent with the item stored under "media_item".
        if ((d & 2) != 0)
        {
            resultReceiver.b(-1, null);
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("media_item", mediaItem);
            resultReceiver.b(0, bundle);
        }
    }
}
