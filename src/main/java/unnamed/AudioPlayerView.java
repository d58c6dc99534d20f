/*
 * Shows playback controls for a list of tracks and drives an AudioPlayerService that it starts and
 * binds. The constructor reads the service class and layout from XML attributes, inflates the
 * layout and routes every button it finds to onClick. On attach the view starts a 300 ms polling
 * loop, registers for player broadcasts and binds the service. Once connected, refreshUi
 * recomputes button states, progress and times from the service. Text updates go through the
 * main-thread handler so the background duration loader can use them, and onDetachedFromWindow
 * stops the loop, worker, binding and receiver.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AudioPlayerView extends FrameLayout implements ServiceConnection, View.OnClickListener
{
    /**
     * Called with the current position on each poll while playing, and with the seek target after
     * the user moves the bar.
     */
    public static interface ProgressListener
    {
        public void onProgress(int position);
    }

    /**
     * Shared by all instances and shows only minutes and seconds, so 75000 ms formats as 01:15.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss", Locale.getDefault());

    static
    {
        // UTC keeps the time zone offset out of the result; a zone with a half-hour offset would
        // otherwise shift the minutes shown.
        TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public final AudioManager audioManager = (AudioManager) AppEnvironment.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    public final Converter<TrackData, Long> durationConverter = new TrackDurationConverter();
    /**
     * One worker thread, so duration loads run one at a time in submission order.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<TrackData> tracks = new ArrayList<TrackData>();

    public int layoutId;
    public View playButton;
    public View pauseButton;
    public View rewindButton;
    public View restartButton;
    public View previousButton;
    public View nextButton;
    public View volumeButton;
    public TextView titleText;
    public TextView positionText;
    public TextView totalTimeText;
    public SeekBarWrapper progressBarHolder;
    public AudioPlayerService playerService;

    /**
     * Index of the selected track; previous and next move it only within 0 to tracks.size() - 1.
     */
    public int trackIndex = 0;
    /**
     * True while the user drags the seek bar; animateProgress does nothing then, so no animation
     * moves the thumb under the finger.
     */
    public boolean tracking;
    /**
     * The latest duration load, kept so a newer track selection can cancel it.
     */
    public Future<?> pendingTask;
    /**
     * Replaced in the constructor by the class named in the attributes; used to start and bind the
     * service and to match broadcasts.
     */
    public Class<? extends AudioPlayerService> serviceClass = AudioPlayerService.class;
    public ProgressListener progressListener;
    public BroadcastReceiver playerReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Broadcasts carry the sending player's class name; those from other service classes
            // are ignored.
            if (serviceClass.getName().equals(intent
                    .getStringExtra("io.calvaza.android.player.EXTRA_PLAYER_CLASS")))
            {
                refreshUi();
            }
        }
    };

    // Polls the playback position while the service is playing.
    public Runnable positionUpdater = new Runnable()
    {
        @Override
        public void run()
        {
            // Skipped while paused or unbound, but the loop still reschedules itself below.
            if (playerService != null && playerService.isPlaying())
            {
                refreshUi();
                if (progressListener != null)
                    progressListener.onProgress(playerService.getCurrentPosition());
            }
            // Reposts itself every 300 ms; the loop ends when onDetachedFromWindow removes this
            // callback.
            AudioPlayerView.this.postDelayed(this, 300);
        }
    };

    // Computes the selected track's duration off the main thread.
    public Runnable durationLoader = new Runnable()
    {
        @Override
        public void run()
        {
            // Reads trackIndex when the task runs, not when it was submitted, so it loads the
            // track selected at that moment.
            TrackData selectedTrack = tracks.get(trackIndex);
            // The conversion runs here on the worker thread; setTextViews hands the text back to
            // the main thread.
            String duration = formatTime(durationConverter.convert(selectedTrack));
            setTextViews(duration, totalTimeText);
        }
    };

    public AudioPlayerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Index 0 of this array is the layout resource and index 1 the player service class name.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.PLAYER_VIEW, defStyle, 0);
        String playerServiceName = typedArray.getString(1);
        // The service class is required; without it the view has nothing to start or bind.
        if (playerServiceName == null)
            throw new IllegalArgumentException("missing player service class name (please use 'playerService' attribute).");
        try
        {
            Class<?> classAttrValue = Class.forName(playerServiceName);
            serviceClass = (Class<? extends AudioPlayerService>) classAttrValue;
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalArgumentException(Strings.concat("player service class not found for \"",
                    playerServiceName, "\""));
        }
        // Falls back to the bundled audioplayer layout when no layout attribute is given.
        this.layoutId = typedArray.getResourceId(0,
                R.layout.audioplayer);
        typedArray.recycle();
        inflate(context, this.layoutId, this);

        // A layout may leave out any control, so each of these can be null; the listener loop and
        // the set* helpers skip nulls.
        volumeButton   = findViewById(R.id.volume);
        playButton     = findViewById(R.id.play);
        pauseButton    = findViewById(R.id.pause);
        rewindButton   = findViewById(R.id.rewind);
        restartButton  = findViewById(R.id.restart);
        previousButton = findViewById(R.id.previous);
        nextButton     = findViewById(R.id.next);
        progressBarHolder = SeekBarWrapper.wrap(findViewById(R.id.progressbar));
        totalTimeText  = (TextView) findViewById(R.id.length_text);
        titleText      = (TextView) findViewById(R.id.title_text);
        positionText   = (TextView) findViewById(R.id.time_text);

        for (View btn : new View[]
                {
                        playButton,
                        pauseButton,
                        rewindButton,
                        restartButton,
                        volumeButton,
                        previousButton,
                        nextButton
                })
        {
            if (btn != null)
                btn.setOnClickListener(this);
        }

        // initially the play button and the progress view are shown, pause,
        // navigation and title are hidden, and the controls are disabled.
        setViewsVisibility(VISIBLE, playButton, getProgressView());
        setViewsVisibility(GONE, pauseButton, previousButton, nextButton, titleText);
        setViewsEnabled(false, playButton, pauseButton, getProgressView(), rewindButton,
                restartButton, previousButton, nextButton);
        animateProgress(0, progressBarHolder);
        // Seeking is handled by TrackingSeekListener, which pauses playback during a drag and
        // resumes it afterwards.
        TrackingSeekListener trackingSeekListener = new TrackingSeekListener();
        if (progressBarHolder != null)
            progressBarHolder.seekBar.setOnChangeListener(trackingSeekListener);
    }

    public void play()
    {
        // Does nothing until the service is bound and at least one track is attached.
        if (playerService != null && !tracks.isEmpty())
        {
            TrackData selectedTrack = tracks.get(trackIndex);
            // If the service already holds this track it just resumes; otherwise an ACTION_PLAY
            // start intent hands it the track data to load.
            if (playerService.hasData(selectedTrack))
            {
                playerService.resume();
            }
            else
            {
                Context ctx = getContext();
                ctx.startService(new Intent(ctx, serviceClass)
                        .setAction("io.calvaza.android.player.audio.ACTION_PLAY")
                        .putExtra("io.calvaza.android.player.audio.EXTRA_TRACK_DATA", selectedTrack));
            }
        }
    }

    public void setOnProgressChangedListener(ProgressListener listener)
    {
        this.progressListener = listener;
    }

    /**
     * Returns the backing list itself, so tracks added through it become the ones this view plays.
     */
    public List<TrackData> getAttachedTrackData()
    {
        return tracks;
    }

    public TrackData getCurrentTrack()
    {
        // Null when no tracks are attached.
        if (tracks.isEmpty())
            return null;
        else
            return tracks.get(trackIndex);
    }

    public final View getProgressView()
    {
        return progressBarHolder == null ? null : progressBarHolder.view;
    }

    public final void setViewsEnabled(boolean enabled, View... views)
    {
        for (View view : views)
            if (view != null)
                view.setEnabled(enabled);
    }

    public final void setViewsVisibility(int visibility, View... views)
    {
        for (View view : views)
            if (view != null)
                view.setVisibility(visibility);
    }

    /**
     * Animates the wrapper's progress property to the target over 300 ms, with ObjectAnimator
     * reaching it through a setProgress setter; skipped while the user is dragging.
     */
    public final void animateProgress(int progress, SeekBarWrapper view)
    {
        View progressView = getProgressView();
        if (!tracking && progressView != null)
        {
            // Clears any view animation before starting the new animator.
            progressView.clearAnimation();
            ObjectAnimator oa = ObjectAnimator.ofInt(view, "progress", progress);
            oa.setDuration(300);
            oa.start();
        }
    }

    public final void setTextViews(String text, TextView... views)
    {
        // Always posts, even from the main thread, so the text is set on a later pass of the main
        // loop.
        mainHandler.post(new TextUpdateTask(text, views));
    }

    public final void refreshUi()
    {
        // Nothing changes until both a service and tracks exist, so the constructor's disabled
        // state lasts until then.
        if (!tracks.isEmpty() && playerService != null)
        {
            TrackData selectedTrack = tracks.get(trackIndex);
            // Example: trackIndex 1 of 3 tracks with title Intro gives 2/3 - Intro.
            setTextViews(trackIndex + 1 + "/" + tracks.size() + " - "
                    + selectedTrack.title, titleText);
            // Navigation and the title are shown only when more than one track is attached.
            setViewsVisibility(tracks.size() > 1 ? VISIBLE : GONE, previousButton, nextButton, titleText);
            setViewsEnabled(trackIndex > 0, previousButton);
            setViewsEnabled(trackIndex < tracks.size() - 1, nextButton);
            setViewsEnabled(true, playButton, pauseButton);
            // Rewind starts disabled and is enabled again below only while the loaded track is
            // playing.
            setViewsEnabled(false, rewindButton);
            // Progress, times and restart depend on the service holding this track; otherwise the
            // bar is reset and the position shows --:--.
            if (playerService.hasData(selectedTrack))
            {
                setViewsEnabled(true, getProgressView(), restartButton);
                if (playerService.isPlaying())
                {
                    setViewsEnabled(true, rewindButton);
                    setViewsVisibility(GONE, playButton);
                    setViewsVisibility(VISIBLE, pauseButton);
                }
                else
                {
                    setViewsVisibility(VISIBLE, playButton);
                    setViewsVisibility(GONE, pauseButton);
                }

                // A zero or negative duration leaves the previous maximum in place.
                if (progressBarHolder != null && playerService.getDuration() > 0)
                    progressBarHolder.seekBar.setMax(playerService.getDuration());

                animateProgress(playerService.getCurrentPosition(), progressBarHolder);
                setTextViews(formatTime(playerService.getCurrentPosition()), positionText);
                setTextViews(formatTime(playerService.getDuration()), totalTimeText);
            }
            else
            {
                setViewsVisibility(VISIBLE, playButton);
                setViewsVisibility(GONE, pauseButton);
                animateProgress(0, progressBarHolder);
                setTextViews("--:--", positionText);
                setViewsEnabled(false, getProgressView(), rewindButton, restartButton);
            }
        }
    }

    public final void reloadCurrentTrack()
    {
        // Cancels an unfinished load for the previous selection before queuing one for the current
        // track.
        if (pendingTask != null)
        {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        pendingTask = backgroundExecutor.submit(durationLoader);
        // The title and buttons update right away, while the duration arrives later from the
        // worker.
        refreshUi();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Starts the polling loop; getHandler is available here because the view is now attached.
        getHandler().post(positionUpdater);
        // One receiver is registered for track change, state change and stop broadcasts, and the
        // single unregisterReceiver call on detach removes all three registrations.
        getContext().registerReceiver(playerReceiver, new IntentFilter(
                "io.calvaza.android.player.ACTION_AUDIO_PLAYER_TRACK_CHANGE"));
        getContext().registerReceiver(playerReceiver, new IntentFilter(
                "io.calvaza.android.player.ACTION_AUDIO_PLAYER_STATE_CHANGE"));
        getContext().registerReceiver(playerReceiver, new IntentFilter(
                "io.calvaza.android.player.ACTION_AUDIO_PLAYER_STOP"));
        // BIND_AUTO_CREATE creates the service if needed; the service instance arrives later in
        // onServiceConnected.
        getContext().bindService(new Intent(getContext(), serviceClass), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (pendingTask != null)
        {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        // The view is detached when its screen is destroyed; its worker thread ends with it.
        backgroundExecutor.shutdown();
        // Stops the polling loop posted in onAttachedToWindow.
        getHandler().removeCallbacks(positionUpdater);
        getContext().unbindService(this);
        getContext().unregisterReceiver(playerReceiver);
    }

    @Override
    public void onClick(View v)
    {
        if (v == playButton)
        {
            play();
        }
        else if (v == pauseButton)
        {
            if (playerService != null && !tracks.isEmpty())
            {
                playerService.pause();
            }
        }
        else if (v == rewindButton)
        {
            if (playerService != null && !tracks.isEmpty())
            {
                playerService.backward();
            }
        }
        else if (v == restartButton)
        {
            if (playerService != null && !tracks.isEmpty())
            {
                // Refreshes at once rather than waiting for the poll, which only refreshes while
                // playing.
                playerService.seekTo(0);
                refreshUi();
            }
        }
        else if (v == previousButton || v == nextButton)
        {
            // Whether playback was running is read before the index moves, so the new track starts
            // only if the old one was playing.
            TrackData selectedTrack = tracks.get(trackIndex);
            boolean isPlaying = playerService != null && playerService.hasData(selectedTrack)
                    && playerService.isPlaying();

            // At the first or last track the index stays the same, but the track is still
            // reloaded.
            if (v == previousButton && trackIndex > 0)
                trackIndex--;
            else if (v == nextButton && trackIndex < tracks.size() - 1)
                trackIndex++;

            reloadCurrentTrack();
            if (isPlaying)
                play();
        }
        else if (v == volumeButton)
        {
            // A direction of 0 leaves the volume unchanged and only brings up the system volume
            // panel.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 0,
                    AudioManager.FLAG_SHOW_UI);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // The binder must be this service's PlayerBinder, which hands back the service instance.
        AudioPlayerService.PlayerBinder binder = (AudioPlayerService.PlayerBinder) service;
        playerService = (binder).getService();
        refreshUi();
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // Every call into the service checks for null, so the controls do nothing until
        // onServiceConnected runs again.
        playerService = null;
    }

    public final String formatTime(long millis)
    {
        Date date = new Date(millis);
        // The shared formatter is not thread-safe and is used from both the main thread and the
        // duration worker, so access is locked.
        synchronized (TIME_FORMAT)
        {
            return TIME_FORMAT.format(date);
        }
    }

    /**
     * Seek bar callbacks: user moves seek the service, and a drag pauses playback until it ends.
     */
    private class TrackingSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        private boolean resumeAfterSeek;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Progress set from code reports fromUser false and does not seek.
            if (fromUser && playerService != null && !tracks.isEmpty())
            {
                playerService.seekTo(progress);
                refreshUi();
                if (progressListener != null)
                    progressListener.onProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            // Sets tracking so animateProgress leaves the bar alone, and remembers whether to
            // resume playback when the drag ends.
            tracking = true;
            if (playerService != null && playerService.isPlaying())
            {
                resumeAfterSeek = true;
                playerService.pause();
            }
            else
            {
                resumeAfterSeek = false;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            tracking = false;
            // Resumes only if this drag paused playback.
            if (resumeAfterSeek && playerService != null)
                playerService.resume();
        }
    }

    /**
     * Carries one text for several views so it can be posted to the main thread; null views are
     * skipped.
     */
    private class TextUpdateTask implements Runnable
    {
        private final TextView[] views;
        private final String text;

        public TextUpdateTask(String text, TextView[] views)
        {
            this.views = views;
            this.text = text;
        }

        @Override
        public void run()
        {
            for (TextView view : views)
                if (view != null)
                    view.setText(text);
        }
    }
}
