package unnamed;

import android.annotation.TargetApi;
import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * Manages DRM sessions.
 */
@TargetApi(16)
public interface DrmSessionManager<T extends DrmCrypto> {

    /**
     * Acquires a session for the specified {@link DrmInitData}.
     *
     * @param playbackLooper The looper to use.
     * @param drmInitData DRM initialization data.
     * @return The session.
     */
    DrmSessionHandle<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

    /**
     * Releases a session.
     *
     * @param drmSession The session to release.
     */
    void releaseSession(DrmSessionHandle<T> drmSession);

}
