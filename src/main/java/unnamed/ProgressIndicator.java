package unnamed;

import android.widget.SeekBar;

/**
 * A progress bar that players drive: a range, a position and a listener for changes.
 */
public interface ProgressIndicator {

    void setMax(int max);

    int getProgress();

    void setProgress(int progress);

    void setOnChangeListener(SeekBar.OnSeekBarChangeListener listener);
}
