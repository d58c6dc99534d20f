/*
 * Frame that stacks an inflated play-button template over the given video view. The video is added
 * first and the template second, so the template draws above it. The template's expand button is
 * hidden, and the template fills the frame and is centered. The getters expose both children.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VideoTemplateView extends FrameLayout {
    public final Controllable videoView;
    public final View playButton;

    public VideoTemplateView(Context context, Controllable videoView) {
        super(context);

        this.videoView = videoView;

        // Inflated without attaching so that its layout params can be set before addView.
        View playButton = LayoutInflater.from(getContext())
                .inflate(R.layout.view_video_template, this, false);

        playButton.findViewById(R.id.expand_button).setVisibility(GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        playButton.setLayoutParams(params);

        this.playButton = playButton;

        // The video view's background color is applied from the named key before the view is
        // added.
        AppContext.viewStyler.applyBackgroundColor(videoView, "template.mobile2.medias.screen.background.color");

        addView(videoView);
        addView(playButton);
    }

    public Controllable getVideoView() {
        return videoView;
    }

    public View getPlayButton() {
        return playButton;
    }
}
