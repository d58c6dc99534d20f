/*
 * Adds an inflated control overlay on top of the inherited player container and keeps it in step
 * with the player: play, pause and volume buttons, time labels and a seek bar. Player listeners
 * registered in the constructor drive the overlay. BufferingListener sets the buffering flag and
 * calls updateProgress, which refreshes the labels and seek bar and reschedules itself every 250
 * ms while isReady is true. Taps on the container toggle the overlay. The overlay also hides
 * itself after 5 seconds until it has been hidden once, and after 3 seconds from then on. Loading
 * an item seeks to the position saved under its id.
 */
package io.calvaza.android.player.video.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;

import io.calvaza.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.AnimatorAdapter;
import unnamed.AppContext;
import unnamed.AppEnvironment;
import unnamed.CommonUtils;
import unnamed.Controllable;
import unnamed.MediaItem;
import unnamed.PlayPauseController;
import unnamed.PlayerEventAdapter;
import unnamed.PositionStore;
import unnamed.PrefsPositionStore;
import unnamed.ProgressListener;
import unnamed.SeekBarWrapper;
import unnamed.StyleableAttrs;
import unnamed.VideoStateListener;

/**
 * Video player widget with built-in and extensible UI to control the playback.
 */
public class ExtendedVideoView extends Controllable implements View.OnClickListener {
    /**
     * Formats a millisecond count as minutes and seconds. UTC keeps the local offset out, so 75000
     * becomes 01:15. For lengths of an hour or more only the minutes past the hour are shown, e.g.
     * 3,700,000 gives 01:40.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss", Locale.getDefault());

    static {
        TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Auto-hide delay used until the controls are hidden for the first time; SHORT_TIMEOUT applies
     * after that.
     */
    public static final long LONG_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    public static final long SHORT_TIMEOUT = TimeUnit.SECONDS.toMillis(3);

    public final PositionStore positionStore = AppContext.positionStore;
    public final AudioManager audioManager = (AudioManager) AppEnvironment.getAppContext().getSystemService(Context.AUDIO_SERVICE);

    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBarWrapper seekBar;
    public View pauseButton;
    public View playButton;
    public View volumeButton;
    public View controller;

    /**
     * Starts true, so updateProgress leaves the placeholders in place until the player first
     * reports a state other than buffering.
     */
    public boolean buffering = true;
    public boolean controlsVisible = true;
    public boolean useLongTimeout = true;

    public ExtendedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, -1);
    }

    public ExtendedVideoView(Context context, AttributeSet attrs, int defStyleAttr, int controllerRes) {
        super(context, attrs, defStyleAttr);

        // -1 means no layout was passed; the first styleable attribute is read instead, with
        // R.layout.video_controller as its default.
        if (controllerRes == -1) {
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS, defStyleAttr, 0);
            controllerRes = a.getResourceId(0, R.layout.video_controller);
            a.recycle();
        }

        controller = LayoutInflater.from(context).inflate(controllerRes, null, false);
        container.addView(controller);

        // Any of these views may be absent from a custom controller layout, so each one is
        // null-checked before use.
        playButton = findViewById(R.id.video_play);
        pauseButton = findViewById(R.id.video_pause);
        volumeButton = findViewById(R.id.video_volume);
        currentTimeView = (TextView) findViewById(R.id.video_current_time);
        totalTimeView = (TextView) findViewById(R.id.video_total_time);
        seekBar = SeekBarWrapper.wrap(findViewById(R.id.video_seek_bar));

        // Placeholder text and an indeterminate seek bar are shown until updateProgress has real
        // values.
        CommonUtils.setTextOnAll("--:--", totalTimeView, currentTimeView);
        final View seekBarView = seekBar == null ? null : seekBar.view;
        if (seekBarView instanceof SeekBar) {
            ((SeekBar) seekBarView).setIndeterminate(true);
        }

        final SeekListener seekListener = new SeekListener();
        if (seekBar != null) {
            seekBar.seekBar.setOnChangeListener(seekListener);
        }

        final View[] buttons = {playButton, pauseButton, volumeButton};
        for (View button : buttons) {
            if (button != null) {
                button.setOnClickListener(this);
            }
        }

        final ProgressListener progressListener = new ProgressListener(this, positionStore);
        playback.player.addListener(progressListener);

        final VideoStateListener videoStateListener = new VideoStateListener(this);
        playback.player.addListener(videoStateListener);

        playback.player.addListener(new EndListener());

        playback.player.addListener(new PlayPauseController(this, playButton, pauseButton));

        playback.player.addListener(new BufferingListener());

        // Touches are consumed only once the player is ready, and only ACTION_UP toggles the
        // controls; before that, touches pass through to other handlers.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ExtendedVideoView.this.isReady()) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (ExtendedVideoView.this.controlsVisible) {
                            hideControls();
                        } else {
                            showControls();
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public boolean load(MediaItem mediaItem) {
        final boolean result = super.load(mediaItem);
        if (result && mediaItem != null) {
            // After a successful load, playback seeks to the position stored under the item's id,
            // or to 0 when none is saved.
            final long savedPosition = ((PrefsPositionStore) positionStore).preferences.getLong(mediaItem.id, 0L);
            playback.player.seekTo(savedPosition);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the auto-hide countdown, using the long delay unless the controls have already
        // been hidden once.
        postDelayed(hideController, useLongTimeout ? LONG_TIMEOUT : SHORT_TIMEOUT);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            play();
        } else if (v == pauseButton) {
            pause();
        } else if (v == volumeButton) {
            // ADJUST_SAME leaves the level unchanged, so this only shows the system volume UI.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
        }
    }

    public final void hideControls() {
        // Ignored while the player is not ready, so the controls stay up until playback can start.
        if (!controlsVisible || !isReady()) return;
        controlsVisible = false;
        // Later auto-hides use the short delay. Removing the pending hide stops it from running
        // again after a manual hide.
        useLongTimeout = false;
        removeCallbacks(hideController);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(controller, "alpha", 0f).setDuration(350);
        animator.addListener(new AnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The controller is set to GONE only after the fade ends, so the fade itself stays
                // visible.
                controller.setVisibility(GONE);
            }
        });
        animator.start();
    }

    public final void showControls() {
        if (controlsVisible) return;
        controlsVisible = true;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(controller, "alpha", 1f).setDuration(350);
        animator.addListener(new AnimatorAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The controller becomes visible when the fade-in starts, with alpha animating
                // from its current value to 1.
                controller.setVisibility(VISIBLE);
            }
        });
        animator.start();
        postDelayed(hideController, useLongTimeout ? LONG_TIMEOUT : SHORT_TIMEOUT);
    }

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress(ExtendedVideoView.this);
        }
    };

    public static void updateProgress(ExtendedVideoView view) {
        // While buffering, only the rescheduling below runs, and the labels and seek bar keep
        // their last values.
        if (!view.buffering) {
            final long duration = view.playback.getDuration();
            // Duration is not known yet
            if (duration == C.TIME_UNSET) {
                CommonUtils.setTextOnAll("--:--", view.totalTimeView);
            } else {
                CommonUtils.setTextOnAll(view.formatTime(duration), view.totalTimeView);
            }

            CommonUtils.setTextOnAll(view.formatTime(view.playback.getCurrentPosition()), view.currentTimeView);

            final View seekBarView = view.seekBar == null ? null : view.seekBar.view;
            if (seekBarView instanceof SeekBar) {
                ((SeekBar) seekBarView).setIndeterminate(false);
            }

            // An unknown duration gives a max of 0. Known durations are cast to int milliseconds,
            // which holds lengths up to about 24 days.
            final int max = duration == C.TIME_UNSET ? 0 : (int) duration;
            if (view.seekBar != null) {
                view.seekBar.setMax(max);
            }

            final int progress = (int) view.playback.getCurrentPosition();
            if (view.seekBar != null) {
                view.seekBar.setProgress(progress);
            }
        }

        // Removing any pending run first keeps at most one updater queued, since both the runnable
        // and BufferingListener call this method. The loop stops when isReady is false and
        // restarts on the next player state change.
        view.removeCallbacks(view.progressUpdater);
        if (view.isReady()) {
            view.postDelayed(view.progressUpdater, 250);
        }
    }

    public final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    public final String formatTime(long time) {
        return TIME_FORMAT.format(new Date(time));
    }

    public class BufferingListener extends PlayerEventAdapter {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // State 2 is buffering
            buffering = playbackState == 2;
            // Every state change refreshes the display immediately and restarts the 250 ms loop if
            // the player is ready.
            updateProgress(ExtendedVideoView.this);
        }
    }

    public class EndListener extends PlayerEventAdapter {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // State 4 is playback ended
            if (playbackState == 4) {
                showControls();
            }
        }

    }

    public class SeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Captured when a drag begins and read when it ends.
         */
        public boolean resumeAfterSeek;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // During a drag only the time label follows the thumb; the player seeks just once,
                // on release.
                CommonUtils.setTextOnAll(formatTime(progress), currentTimeView);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Whether the player is ready when the drag begins decides whether play() is called
            // after the seek.
            resumeAfterSeek = ExtendedVideoView.this.isReady();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (ExtendedVideoView.this.seekBar != null) {
                // Seek bar progress is in milliseconds, because updateProgress sets max and
                // progress from the player's millisecond values.
                final long value = ExtendedVideoView.this.seekBar.seekBar.getProgress();

                ExtendedVideoView.this.playback.player.seekTo(value);

                if (resumeAfterSeek) {
                    ExtendedVideoView.this.play();
                }
            }
        }
    }
}
