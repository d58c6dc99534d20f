package unnamed;

import android.graphics.Bitmap;

import io.calvaza.android.player.audio.model.TrackData;

/**
 * Puts a track's album art into the audio player's notification, if that track is still the one
 * shown.
 */
public class AlbumArtTarget implements ImageRequest.Target {

    public final AudioPlayerNotification notification;
    public final TrackData track;

    public AlbumArtTarget(AudioPlayerNotification notification, TrackData track) {
        this.notification = notification;
        this.track = track;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (notification.currentTrack == track && notification.notificationBuilder != null) {
            notification.notificationBuilder.largeIcon = bitmap;
            notification.postNotification();
        }
    }
}
