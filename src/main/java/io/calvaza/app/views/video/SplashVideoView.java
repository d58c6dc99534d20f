package io.calvaza.app.views.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import rx.subjects.AsyncSubject;

import unnamed.Controllable;
import unnamed.MediaItem;

/**
 * Stand-in for the splash's video player (a device that the JVM host has none of): it shows
 * nothing and plays nothing. load takes the media when its file can be opened (asset:///, file://
 * or a path); readySignal completes once load has prepared the media or found none, so the splash
 * goes on either way.
 */
public class SplashVideoView extends Controllable {

    public final AsyncSubject<Object> readySignal = AsyncSubject.create();
    public boolean playing;

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean load(MediaItem mediaItem) {
        boolean prepared = super.load(mediaItem != null && exists(mediaItem.uri) ? mediaItem : null);
        readySignal.onCompleted();
        return prepared;
    }

    @Override
    public void play() {
        playing = mediaItem != null;
    }

    @Override
    public void pause() {
        playing = false;
    }

    public final boolean exists(String uri) {
        if (uri == null) {
            return false;
        }
        if (uri.startsWith("asset:///")) {
            try (InputStream in = getContext().getAssets().open(uri.substring("asset:///".length()))) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        String path = Uri.parse(uri).getPath();
        return path != null && new File(path).exists();
    }

    // For PlaybackEndListener: completes when the playback has reached its end.
    public final AsyncSubject<Object> completionSubject = AsyncSubject.create();
}
