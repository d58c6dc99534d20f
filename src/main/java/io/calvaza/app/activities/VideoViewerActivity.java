/*
 * Plays one video, chosen by the item id in the launching intent, under a floating header that has
 * only a back button. onCreate asks the media repository for the item. A non-null result starts
 * playback of its URL, and a null result only hides the progress view. When the intent carries a
 * point-of-interest id, a button opens PoiDetailActivity with that id and the tour id held in
 * ServiceLocator.tourState.
 */
package io.calvaza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.calvaza.app.R;

import rx.Subscription;
import rx.functions.Action1;

import unnamed.AppContext;
import unnamed.Controllable;
import unnamed.DefaultVideoDataSource;
import unnamed.EmptySubscription;
import unnamed.HeaderButton;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.ItemSink;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.RepositoryProvider;
import unnamed.ServiceLocator;
import unnamed.Strings;
import unnamed.TemplateResources;
import unnamed.VideoDataSource;
import unnamed.VideoResult;
import unnamed.VideoSource;
import unnamed.ViewerConfig;

public class VideoViewerActivity extends NavigationActivity {

    public View progressView;
    /**
     * Looked up from the layout and cast to Controllable, which provides load and pause for
     * playback.
     */
    public Controllable videoView;

    public Subscription loadSubscription = new EmptySubscription();

    @Override
    public MenuController createLayoutConfig() {
        HeaderConfig.Builder builder = new HeaderConfig.Builder();
        builder.leftButtonType = HeaderButton.Type.BACK;
        builder.leftButtonImage = ((TemplateResources) AppContext.templates)
                .getImage("template.mobile2.videoViewer.screen.header.button.back.image");
        // The header floats over the video instead of taking its own space above it.
        builder.floating = true;
        return new MenuController(builder.build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewer);

        RelativeLayout.LayoutParams params
                = (RelativeLayout.LayoutParams) findViewById(R.id.header_container).getLayoutParams();
        // Removes the header's top margin so the floating header sits at the very top of the
        // screen.
        params.topMargin = 0;

        TextView title = (TextView) findViewById(R.id.top_header_title);
        AppContext.styler.applyFont(title, "template.mobile2.common.font.title");
        AppContext.styler.applyTextStyle(title, "template.mobile2.browser.header.title.text.style");

        videoView = (Controllable) findViewById(R.id.video_view);
        progressView = findViewById(R.id.progress_view);

        String poiId = IntentUtils.getPoiId(getIntent());
        // Without a point-of-interest id there is nothing to open, so the button is removed from
        // the layout entirely.
        if (Strings.isNullOrEmpty(poiId)) {
            findViewById(R.id.open_poi_button).setVisibility(View.GONE);
        }

        AppContext.styler.applyBackgroundColor(videoView, "template.mobile2.videoViewer.screen.background.color");

        VideoDataSource dataSource = RepositoryProvider.getMediaRepository();

        ViewerConfig.Builder configBuilder = new ViewerConfig.Builder();
        configBuilder.itemId = IntentUtils.getItemId(getIntent());
        ViewerConfig config = new ViewerConfig(configBuilder);

        // The repository must be a DefaultVideoDataSource, or the cast fails. Errors go to
        // ItemSink, and the progress view is then left as it is.
        loadSubscription = ((DefaultVideoDataSource) dataSource).load(config)
                .subscribe(new Action1<VideoResult>() {
                    @Override
                    public void call(VideoResult result) {
                        if (result != null) {
                            playVideo(result.media.url);
                        }
                        else {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                }, new ItemSink());
    }

    @Override
    public void onDestroy() {
        // Cancels a load still running so its callback cannot touch the views after the activity
        // is destroyed.
        loadSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Hides the progress view and shows the video view before loading. The same item id from the
     * intent is passed again as the media id.
     */
    public void playVideo(String url) {
        progressView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        VideoSource.Builder source = new VideoSource.Builder();
        source.mediaId = IntentUtils.getItemId(getIntent());
        source.url = url;
        videoView.load(source.build());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        videoView.pause();
    }

    @SuppressWarnings("unused")
    public void onOpenPoiClick(View view) {
        Intent intent = new Intent(this, PoiDetailActivity.class);
        // The tour id comes from shared state that TourDetailActivity sets when a tour is started,
        // not from this activity's intent.
        intent.putExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID", ServiceLocator.tourState.getTourId());
        intent.putExtra("io.calvaza.android.rulesengine.intent.extra.POI_ID", IntentUtils.getPoiId(getIntent()));

        startActivity(intent);
    }
}
