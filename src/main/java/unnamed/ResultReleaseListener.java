package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Told when a pending result has finished, so that what it holds can be released.
 */
public interface ResultReleaseListener {
    void onResultFinished(BasePendingResult<?> result);
}
