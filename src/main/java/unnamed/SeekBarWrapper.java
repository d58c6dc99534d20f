package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * A player's progress view, seen as a ProgressIndicator whether it is one itself or a platform
 * ProgressBar or SeekBar.
 */
public class SeekBarWrapper {

    public final View view;
    public final ProgressIndicator seekBar;

    public SeekBarWrapper(View view, ProgressIndicator seekBar) {
        this.view = view;
        this.seekBar = seekBar;
    }

    /**
     * Null for a null view, so a layout may leave the progress view out.
     */
    public static SeekBarWrapper wrap(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ProgressIndicator) {
            return new SeekBarWrapper(view, (ProgressIndicator) view);
        }
        if (view instanceof ProgressBar) {
            return new SeekBarWrapper(view, new PlatformBar((ProgressBar) view));
        }
        throw new IllegalArgumentException("not a progress view: " + view.getClass().getName());
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    /**
     * Also the "progress" property that the players animate.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public static class PlatformBar implements ProgressIndicator {

        public final ProgressBar bar;

        public PlatformBar(ProgressBar bar) {
            this.bar = bar;
        }

        @Override
        public void setMax(int max) {
            bar.setMax(max);
        }

        @Override
        public int getProgress() {
            return bar.getProgress();
        }

        @Override
        public void setProgress(int progress) {
            bar.setProgress(progress);
        }

        /**
         * A plain ProgressBar takes no input, so only a SeekBar gets the listener.
         */
        @Override
        public void setOnChangeListener(SeekBar.OnSeekBarChangeListener listener) {
            if (bar instanceof SeekBar) {
                ((SeekBar) bar).setOnSeekBarChangeListener(listener);
            }
        }
    }
}
