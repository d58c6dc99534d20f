package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;
import io.calvaza.app.R;

/**
 * Implementation of the {@link AudioPlayerListener} for displaying the notification
 * during audio playback.
 */
public class AudioPlayerNotification implements AudioPlayerListener {

    /**
     * Shared builder that every callback reuses: buildNotification mutates it in place and returns
     * it, and each track callback stores that result back here.
     */
    public PlayerNotificationBuilder notificationBuilder;

    public final NotificationManager notificationManager;

    /**
     * Set only in onTrackLoaded; the other callbacks use the track passed to them.
     */
    public TrackData currentTrack;
    /**
     * Constructs a new {@link AudioPlayerNotification} for displaying the
     * notification in the status bar during audio playback
     *
     * @param context the {@link Context} to access the system services.
     * @param smallIcon not used.
     * @param notificationIntentRequestCode not used.
     * @param notificationTitle the id of the notification channel.
     * @param channelName the channel name of the notification.
     */
    public AudioPlayerNotification(Context context, int smallIcon,
            int notificationIntentRequestCode, String notificationTitle, String channelName) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // IMPORTANCE_LOW is used only from API 26. The 0 on older releases is never used, because
        // the channel is created only in the branch below.
        int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationManager.IMPORTANCE_LOW : 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The title argument serves as the channel id. A null or empty one falls back to a
            // fixed id, so every such instance shares one channel.
            String channelId = Strings.isNotEmpty(notificationTitle) ? notificationTitle : "AudioPlayerChannelId";
            CharSequence name = Strings.isNotEmpty(channelName) ? channelName : "AudioPlayerChannelName";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            // On a secure lock screen the content of this channel's notifications is hidden.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new PlayerNotificationBuilder(context, channelId);
        } else {
            // Channels do not exist before API 26, so no channel id is passed.
            notificationBuilder = new PlayerNotificationBuilder(context, null);
        }

    }

    /**
     * Rebuilds title and text for the new track and posts them under the same id, replacing the
     * shown notification.
     */
    @Override
    public void onTrackPaused(AudioPlayerService player, TrackData track) {
        if (track == null) {
            return;
        }
        notificationBuilder = buildNotification(track);
        addPlaybackActions(player);
        postNotification();
    }

    /**
     * Nothing happens for a null track. Otherwise the service is made foreground first and the
     * album art is loaded afterwards, asynchronously.
     */
    @Override
    public void onTrackLoaded(AudioPlayerService player, final TrackData track) {
        currentTrack = track;
        notificationBuilder = buildNotification(track);
        if (notificationBuilder != null) {
            addPlaybackActions(player);
            // Id 123 is also used by postNotification, so later updates replace this foreground
            // notification instead of adding a second one.
            player.startForeground(123, notificationBuilder.build());
            ImageRequest imageRequest = ImageLoader.getInstance().load(track.album);
            int albumArtWidth = CommonUtils.dpToPx(172);
            // Both sides use the same 172 dp value, so the requested art is square.
            int albumArtHeight = CommonUtils.dpToPx(172);
            imageRequest.specBuilder.resize(albumArtWidth, albumArtHeight);

            ImageSpec.SpecBuilder spec = imageRequest.specBuilder;
            // crop around the center (17 is Gravity.CENTER)
            spec.centerCrop = true;
            spec.centerCropGravity = 17;
            // onlyScaleDown requires a nonzero resize target, which resize above is expected to
            // have set.
            if (spec.targetHeight == 0 && spec.targetWidth == 0) {
                throw new IllegalStateException("onlyScaleDown can not be applied without resize");
            }
            spec.onlyScaleDown = true;
            // The target receives this listener and the track the art was requested for.
            imageRequest.loadInto(new AlbumArtTarget(this, track));
        }
    }

    @Override
    public void onTrackResumed(AudioPlayerService player, TrackData track) {
        if (track == null) {
            return;
        }
        notificationBuilder = buildNotification(track);
        addPlaybackActions(player);
        postNotification();
    }

    @Override
    public void onTrackStopped(AudioPlayerService player, TrackData track) {
        // true also removes the notification.
        player.stopForeground(true);
    }

    @Override
    public void onPlayerReleased(AudioPlayerService player) {
    }

    /**
     * Returns null for a null track and leaves the builder untouched. Otherwise it sets the icon,
     * hides the timestamp and fills title and artist.
     */
    public final PlayerNotificationBuilder buildNotification(TrackData track) {
        if (track == null) {
            return null;
        }

        // The builder is reused, so the actions of the previous state are dropped first.
        notificationBuilder.actions.clear();
        notificationBuilder.notification.icon = R.drawable.ic_audio_notification;
        notificationBuilder.showWhen = false;
        notificationBuilder.setContentTitle(track.title);
        notificationBuilder.setContentText(track.artist);

        return notificationBuilder;
    }

    /**
     * The player's events come before it changes, so while it still plays (it is about to pause)
     * the first action carries the resume intent, otherwise the pause intent; a
     * stop action always follows. All use request code 0 and an explicit intent for this service's
     * class, told apart only by action string.
     */
    public final void addPlaybackActions(AudioPlayerService mediaService) {
        if (mediaService.isPlaying()) {
            // FLAG_IMMUTABLE is available from API 23. UPDATE_CURRENT replaces the extras of an
            // existing matching pending intent.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                notificationBuilder.actions.add(new PlayerNotificationAction(R.drawable.ic_audio_play, "play",
                        PendingIntent.getService(mediaService, 0, new Intent(mediaService, mediaService.getClass())
                                .setAction("io.calvaza.android.player.audio.ACTION_RESUME"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
            }
            else {
                notificationBuilder.actions.add(new PlayerNotificationAction(R.drawable.ic_audio_play, "play",
                        PendingIntent.getService(mediaService, 0, new Intent(mediaService, mediaService.getClass())
                                .setAction("io.calvaza.android.player.audio.ACTION_RESUME"), 0)));
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                notificationBuilder.actions.add(new PlayerNotificationAction(R.drawable.ic_audio_pause, "pause",
                        PendingIntent.getService(mediaService, 0, new Intent(mediaService, mediaService.getClass())
                                .setAction("io.calvaza.android.player.audio.ACTION_PAUSE"),  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
            }
            else {
                notificationBuilder.actions.add(new PlayerNotificationAction(R.drawable.ic_audio_pause, "pause",
                        PendingIntent.getService(mediaService, 0, new Intent(mediaService, mediaService.getClass())
                                .setAction("io.calvaza.android.player.audio.ACTION_PAUSE"),  0)));
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            notificationBuilder.actions.add(new PlayerNotificationAction(R.drawable.ic_audio_stop, "stop",
                    PendingIntent.getService(mediaService, 0, new Intent(mediaService, mediaService.getClass())
                            .setAction("io.calvaza.android.player.audio.ACTION_STOP"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
        }
        else {
            notificationBuilder.actions.add(new PlayerNotificationAction(R.drawable.ic_audio_stop, "stop",
                    PendingIntent.getService(mediaService, 0, new Intent(mediaService, mediaService.getClass())
                            .setAction("io.calvaza.android.player.audio.ACTION_STOP"), 0)));
        }
    }

    public final void postNotification() {
        notificationManager.notify(123, notificationBuilder.build());
    }
}
