/*
 * Reads a track's duration from its file's metadata through MediaMetadataRetriever. It returns 0
 * when the duration key is absent or the read throws a runtime exception, and releases the
 * retriever in every case.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import io.calvaza.android.player.audio.model.TrackData;

/**
 * Reads a track's length in milliseconds from its file's metadata; 0 when it can't be read.
 */
public class TrackDurationConverter implements Converter<TrackData, Long> {

    @Override
    public Long convert(TrackData track) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(AppEnvironment.getAppContext(), Uri.parse(track.uri));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is a decimal string in milliseconds, for example "183000".
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            Log.w("TrackDurationConverter", "Can not read the duration of " + track.uri, e);
            return 0L;
        } finally {
            // release is guarded so that a failure there cannot replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
