package io.calvaza.android.player.audio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import io.calvaza.android.player.audio.model.TrackData;

import java.io.IOException;

import unnamed.AudioPlayerListener;

/**
 * Service that plays audio.
 * This class must be subclassed.
 * It can be managed using the Intents specified below.
 */
public abstract class AudioPlayerService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static final String TAG = AudioPlayerService.class.getSimpleName();
    public static final String ACTION_PLAY = "io.calvaza.android.player.audio.ACTION_PLAY";
    public static final String ACTION_PAUSE = "io.calvaza.android.player.audio.ACTION_PAUSE";
    public static final String ACTION_STOP = "io.calvaza.android.player.audio.ACTION_STOP";
    public static final String ACTION_LOAD = "io.calvaza.android.player.audio.ACTION_LOAD";
    public static final String ACTION_RESUME = "io.calvaza.android.player.audio.ACTION_RESUME";
    public static final String ACTION_SET_VOLUME = "io.calvaza.android.player.audio.ACTION_SET_VOLUME";
    public static final String EXTRA_TRACK_DATA = "io.calvaza.android.player.audio.EXTRA_TRACK_DATA";
    public static final String EXTRA_VOLUME_LEFT = "io.calvaza.android.player.audio.EXTRA_VOLUME_LEFT";
    public static final String EXTRA_VOLUME_RIGHT = "io.calvaza.android.player.audio.EXTRA_VOLUME_RIGHT";
    /**
     * One MediaPlayer is reused for every track; load resets it instead of creating a new one.
     */
    public final MediaPlayer player = new MediaPlayer();
    public final AudioPlayerListener callback;
    public TrackData track;
    /**
     * Gates resume(). It is set only in onPrepared and cleared in stop and load.
     */
    public boolean prepared;
    /**
     * Read in onPrepared to decide whether playback starts once preparing is done.
     */
    public boolean autoPlay;
    /**
     * Last applied volumes. SET_VOLUME falls back to them when an extra is missing.
     */
    public float leftVolume;
    public float rightVolume;

    @Override
    public void onCreate() {
        super.onCreate();
        player.setOnPreparedListener(this);
        // Full volume at start, so the stored volumes hold real values before any SET_VOLUME.
        setVolume(1f, 1f);
    }

    @Override
    public void onDestroy() {
        player.release();
        callback.onPlayerReleased(this);
        super.onDestroy();
    }

    /**
     * The system creates services through a no-argument constructor, so a subclass must supply the
     * callback from its own.
     */
    public AudioPlayerService(AudioPlayerListener callback) {
        this.callback = callback;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PLAY.equals(action)) {
                final TrackData track = intent.getParcelableExtra(EXTRA_TRACK_DATA);
                play(track);
            } else if (ACTION_PAUSE.equals(action)) {
                pause();
            } else if (ACTION_LOAD.equals(action)) {
                final TrackData track = intent.getParcelableExtra(EXTRA_TRACK_DATA);
                load(track, false);
            } else if (ACTION_RESUME.equals(action)) {
                resume();
            } else if (ACTION_STOP.equals(action)) {
                final TrackData track = intent.getParcelableExtra(EXTRA_TRACK_DATA);
                // STOP with a track stops only if that track is the current one; STOP without a
                // track always stops.
                if (track == null || hasData(track)) {
                    stop();
                }
            } else if (ACTION_SET_VOLUME.equals(action)) {
                // A missing extra keeps that side's current volume, so one side can be changed
                // alone.
                final float leftVolume = intent.getFloatExtra(EXTRA_VOLUME_LEFT, this.leftVolume);
                final float rightVolume = intent.getFloatExtra(EXTRA_VOLUME_RIGHT, this.rightVolume);
                setVolume(leftVolume, rightVolume);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    /**
     * Checks if this service is currently playing or will be eventually playing the track indicated by those parameters.
     *
     * @param track track to be checked.
     *
     * @return true if this service is currently playing or will be eventually playing the track indicated by those parameters,
     *         false otherwise.
     */
    public boolean hasData(TrackData track) {
        // Compares by id only. The argument must not be null; the result is false when nothing is
        // loaded.
        return this.track != null && track.id.equals(this.track.id);
    }

    /**
     * Updates the service with new volume (for left and right speakers).
     *
     * @param leftVolume left speaker volume.
     * @param rightVolume right speaker volume.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        player.setVolume(leftVolume, rightVolume);
    }

    /**
     * Stops any current track and starts loading and playing the new sound indicated in the <code>track</code>.
     *
     * @param track music track to be played.
     */
    public void play(TrackData track) {
        load(track, true);
    }

    /**
     * Stops any current track and starts loading the new sound indicated in the <code>track</code>.
     * No automatic playback will occur afterwards, one must manually call {@link #play(TrackData)} or {@link #resume()} to start it.
     *
     * @param track music track to be loaded to memory.
     */
    public void load(TrackData track) {
        load(track, false);
    }

    /**
     * Pauses this service, if it's currently playing some music.
     * This service can be resumed using {@link #resume()}.
     */
    public void pause() {
        if (player.isPlaying()) {
            callback.onTrackPaused(this, track);
            this.player.pause();
        }
    }

    /**
     * Checks if this service is playing.
     *
     * @return true if this service is playing, false otherwise.
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Rewinds by a hard-coded 5 seconds.
     */
    public void backward() {
        // The position is clamped at 0: from 3200 ms this seeks to 0, from 9000 ms to 4000.
        player.seekTo(Math.max(0, player.getCurrentPosition() - 5_000));
    }

    /**
     * Resumes playing again a music track that has been paused.
     * If no music has been prepared, this call is ignored and nothing happens.
     */
    public void resume() {
        if (prepared) {
            callback.onTrackResumed(this, track);
            this.player.start();
        }
    }

    /**
     * Stops the playing music and stops this service.
     * To resume again, a music track has to be reloaded either with {@link #load(TrackData)} again or using {@link #play(TrackData)}.
     */
    public void stop() {
        // The listener is notified before track is cleared, so it still receives the track.
        callback.onTrackStopped(this, track);
        track = null;
        if (prepared) {
            player.stop();
        } else {
            player.reset();
        }
        prepared = false;
        // Ends the service; playing again needs a new start command.
        stopSelf();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(int progress) {
        this.player.seekTo(progress);
    }

    public int getDuration() {
        return this.player.getDuration();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    /**
     * track must not be null, since its uri is read. track is cleared if setting the source
     * fails.
     */
    public void load(TrackData track, boolean autoPlay) {
        this.track = track;
        prepared = false;

        try {
            // Detached before stop and reset so the old track cannot trigger onCompletion and
            // stop(); onPrepared attaches it again.
            player.setOnCompletionListener(null);
            player.stop();
            // reset returns the player to idle, which setDataSource requires.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(this, Uri.parse(track.uri));
            // Stored just before prepareAsync so onPrepared sees this call's choice. If
            // setDataSource throws, no prepare runs.
            this.autoPlay = autoPlay;
            player.prepareAsync();
        } catch (IOException exception) {
            Log.e(TAG, "Cannot set player audio source.", exception);
            callback.onTrackStopped(this, track);
            this.track = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        callback.onTrackLoaded(this, track);
        player.setOnCompletionListener(this);
        if (autoPlay) {
            player.start();
        }
        prepared = true;
    }

    public class PlayerBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }
}
