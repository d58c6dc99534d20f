/*
 * Drives the audio player service in two ways: through direct start commands, and through an
 * AudioPlayerView bound to it. Robolectric's shadow MediaPlayer answers for the files. decoder
 * registers two playable 60-second sources and one that throws FileNotFoundException. Robolectric
 * does not run started services on its own. The view's commands are taken off the shadow
 * application's started-service queue by nextPlayerCommand and handed to onStartCommand by
 * deliverStartedCommand. Tests then read isPlaying, hasData, prepared and the foreground
 * notification's title and action labels.
 */
package io.calvaza.app.services.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

import java.io.FileNotFoundException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AudioPlayerView;
import unnamed.R;

/**
 * The audio guide: MainAudioPlayerService plays the tracks that AudioPlayerView queues, and its
 * notification follows the player. The shadow MediaPlayer stands for the decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAudioPlayerServiceTest {

    private static final String SAMPLE = "file:///android_asset/calvaza-ui/media/sample-audio.wav";
    /**
     * The same asset with a query string, so the shadow MediaPlayer treats it as a distinct data
     * source with its own media info.
     */
    private static final String SECOND = "file:///android_asset/calvaza-ui/media/sample-audio.wav?second";
    /**
     * Registered only with an exception, so setting it as a data source throws
     * FileNotFoundException.
     */
    private static final String MISSING = "file:///sdcard/missing.wav";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * track() gives titles "Title 1" and "Title 2", which the notification and view text checks
     * rely on.
     */
    private final TrackData first = track("1", SAMPLE);
    private final TrackData second = track("2", SECOND);

    @Before
    public void decoder() {
        // The view animates its progress bar on every refresh; frames then run only as the clock
        // moves, so an idle doesn't play the track through.
        ShadowChoreographer.setPaused(true);
        // MediaInfo takes a 60,000 ms duration and a preparation delay of 0, so preparation
        // completes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SAMPLE), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SECOND), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(MISSING), new FileNotFoundException(MISSING));
    }

    @Test
    public void aTrackStartsAndTheNotificationFollowsThePlayer() {
        MainAudioPlayerService service = Robolectric.buildService(MainAudioPlayerService.class, command(
                AudioPlayerService.ACTION_PLAY, first)).create().startCommand(0, 1).get();
        // Lets the preparation callback and the foreground notification run before the checks.
        idle();
        assertTrue(service.isPlaying());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Title 1", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // While playing, the notification offers pause and stop; once paused, it offers play and
        // stop instead.
        assertEquals(Arrays.asList("pause", "stop"), actions(shown));

        service.onStartCommand(command(AudioPlayerService.ACTION_PAUSE, null), 0, 2);
        assertFalse(service.isPlaying());
        // Read from the NotificationManager under id 123 rather than as the last foreground
        // notification, since pausing changes the notification already posted.
        Notification paused = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(123);
        assertEquals(Arrays.asList("play", "stop"), actions(paused));

        // STOP names a track: another one leaves the player alone, the current one stops it.
        service.onStartCommand(command(AudioPlayerService.ACTION_RESUME, null), 0, 3);
        service.onStartCommand(command(AudioPlayerService.ACTION_STOP, second), 0, 4);
        assertTrue(service.isPlaying());
        service.onStartCommand(command(AudioPlayerService.ACTION_STOP, first), 0, 5);
        assertFalse(service.isPlaying());
        // Stopping the current track also drops its data and leaves the foreground.
        assertFalse(service.hasData(first));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void nextMovesTheQueueAndPlaybackCarriesOver() {
        // Bound before the view exists, so the view's bindService call reaches this very instance.
        MainAudioPlayerService service = boundService();
        AudioPlayerView view = attachedView(first, second);
        assertSame(service, view.playerService);

        view.playButton.performClick();
        // The click only queues a service intent; this hands it to the service and idles so
        // playback begins.
        deliverStartedCommand(service);
        assertTrue(service.hasData(first) && service.isPlaying());

        view.nextButton.performClick();
        deliverStartedCommand(service);
        assertSame(second, view.getCurrentTrack());
        assertTrue(service.hasData(second) && service.isPlaying());
        assertEquals("Title 2", shadowOf(service).getLastForegroundNotification().extras
                .getCharSequence(Notification.EXTRA_TITLE).toString());
        // The view's title reads position/count, then the track title.
        assertEquals("2/2 - Title 2", view.titleText.getText().toString());
        // On the last track, next is disabled.
        assertFalse(view.nextButton.isEnabled());
    }

    @Test
    public void aMissingFileLoadsNothing() {
        MainAudioPlayerService service = Robolectric.buildService(MainAudioPlayerService.class, command(
                AudioPlayerService.ACTION_PLAY, track("3", MISSING))).create().startCommand(0, 1).get();
        idle();
        assertFalse(service.isPlaying());
        // prepared stays false, and no foreground notification is ever posted for the failed
        // source.
        assertFalse(service.prepared);
        assertNull(shadowOf(service).getLastForegroundNotification());
        // Nothing was prepared, so RESUME has nothing to play.
        service.onStartCommand(command(AudioPlayerService.ACTION_RESUME, null), 0, 2);
        assertFalse(service.isPlaying());
    }

    @Test
    public void anEmptyQueueStartsNothing() {
        boundService();
        AudioPlayerView view = attachedView();

        view.playButton.performClick();
        view.pauseButton.performClick();
        // With an empty queue, neither click queues a command for the service.
        assertNull(nextPlayerCommand());
        assertNull(view.getCurrentTrack());
        assertFalse(view.playButton.isEnabled());
    }

    private MainAudioPlayerService boundService() {
        MainAudioPlayerService service = Robolectric.buildService(MainAudioPlayerService.class).create().get();
        // Makes a later bindService for this component deliver this service's binder instead of
        // creating a new service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MainAudioPlayerService.class), service.onBind(null));
        return service;
    }

    private AudioPlayerView attachedView(TrackData... tracks) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioPlayerView view = new AudioPlayerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.playerService, MainAudioPlayerService.class.getName()).build());
        // Tracks are queued before setContentView, so they are there when the view is attached.
        view.getAttachedTrackData().addAll(Arrays.asList(tracks));
        activity.setContentView(view);
        // Runs the attach and binding callbacks so view.playerService is set.
        idle();
        return view;
    }

    private void deliverStartedCommand(AudioPlayerService service) {
        service.onStartCommand(nextPlayerCommand(), 0, 1);
        idle();
    }

    /** The next command to the player service; the app's start and the view's binding go by too. */
    private Intent nextPlayerCommand() {
        // Drains the started-service queue; skipped intents are consumed too, so a later call sees
        // only newer ones.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null;
                started = shadowOf(app).getNextStartedService()) {
            // Intents without an action, such as the app's start and the view's binding, are
            // passed over.
            if (started.getAction() != null
                    && MainAudioPlayerService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private Intent command(String action, TrackData track) {
        return new Intent(app, MainAudioPlayerService.class).setAction(action)
                .putExtra(AudioPlayerService.EXTRA_TRACK_DATA, track);
    }

    private static java.util.List<String> actions(Notification notification) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Notification.Action action : notification.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    /** Runs what is due, and the next frame, which attaches a new content view. */
    private static void idle() {
        // Advances the main looper's clock by 20 ms, running everything due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    private static TrackData track(String id, String uri) {
        // The builder's fields are set directly, and TrackData copies them in its constructor.
        TrackData.TrackDataBuilder builder = new TrackData.TrackDataBuilder();
        builder.id = id;
        builder.uri = uri;
        builder.title = "Title " + id;
        builder.artist = "Audio guide";
        return new TrackData(builder);
    }
}
