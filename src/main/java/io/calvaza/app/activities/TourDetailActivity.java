/*
 * Shows one tour's detail screen: a header image, the titles, a collapsible description and an
 * action area that switches between price, purchase, download-progress and start controls.
 * onCreate binds the views and chains four portrait-only scroll listeners that rotate the arrow,
 * tint the header, fade in the header title and shift the image. It then builds a TourPresenter,
 * restarts the tour store's background load and subscribes the presenter to state, download
 * progress and tour data. The presenter reaches back into this activity through presenter.view to
 * call showOnlyView and updateProgress. onDestroy unsubscribes the presenter's three
 * subscriptions, and onPause asks UpdateService to refresh this tour.
 */
package io.calvaza.app.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import io.calvaza.app.R;
import io.calvaza.app.services.update.UpdateService;
import io.calvaza.app.views.ProgressIndicatorView;
import io.calvaza.app.views.images.UrlImageView;
import io.calvaza.app.views.textview.collapsible.CollapsibleTextView;
import io.calvaza.app.views.textview.collapsible.ShowMoreButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.AnalyticsEvent;
import unnamed.AnimationEndListener;
import unnamed.AppContext;
import unnamed.AppEnvironment;
import unnamed.AppRouter;
import unnamed.CacheProvider;
import unnamed.ClockFactory;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.CompositeScrollListener;
import unnamed.Converter;
import unnamed.DefaultEventPublisher;
import unnamed.DefaultTourSource;
import unnamed.Dependencies;
import unnamed.EaseInterpolator;
import unnamed.EmptySubscription;
import unnamed.ErrorReporter;
import unnamed.EventBus;
import unnamed.EventType;
import unnamed.ExpandDescriptionRule;
import unnamed.HeaderButton;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.ItemSink;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.OrientationScrollFilter;
import unnamed.PurchaseService;
import unnamed.PurchaseServiceImpl;
import unnamed.PurchaseStatusSource;
import unnamed.RepositoryProvider;
import unnamed.RequestDispatcher;
import unnamed.ResponseParser;
import unnamed.ScreenOrientation;
import unnamed.ServiceLocator;
import unnamed.Setting;
import unnamed.SizeConverter;
import unnamed.Strings;
import unnamed.TemplateResources;
import unnamed.TourDataSource;
import unnamed.TourDetailStore;
import unnamed.TourDetailSubscriber;
import unnamed.TourDownloadObserver;
import unnamed.TourLoadCallable;
import unnamed.TourLoadSubscriber;
import unnamed.TourPresenter;
import unnamed.TourRemoteSource;
import unnamed.TourUpdateSubscriber;
import unnamed.TourView;

/**
 * Implements TourView so the presenter can hold the activity as its view. Code here casts
 * presenter.view back to this class to call showOnlyView and updateProgress, so the presenter's
 * view must be this activity.
 */
@OrientationLocker.OrientationRule
public class TourDetailActivity extends NavigationActivity implements TourView {

    public ViewGroup headerContainer;
    public View headerOverlay;

    public ScrollView scrollView;

    public UrlImageView headerImage;
    public TextView   headerTitle;

    public TextView tourTitle;
    public TextView tourSubtitle;

    public View scrollArrow;

    public CollapsibleTextView descriptionView;

    public View primaryActionView;
    public View fadeView;
    public View sideButton;

    public View             infoPanel;
    public TextView         priceText;
    public ProgressIndicatorView progressIndicator;
    public View             progressContainer;

    public TourPresenter presenter;

    public View downloadButton;
    public View startButton;

    /**
     * The purchase service that PurchaseClickListener uses to buy tour.productId. onCreate builds
     * a separate PurchaseServiceImpl for the presenter's PurchaseStatusSource.
     */
    public final PurchaseService tourRepository = new PurchaseServiceImpl(AppEnvironment.getAppContext());
    public final Converter<Long, String>         responseCache  = new SizeConverter();
    /**
     * Cast to DefaultEventPublisher when the start-tour event is posted, so the router's bus must
     * be that type.
     */
    public final EventBus             analytics   = AppRouter.analytics;

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity. StartTourClickListener uses it to delay fadeOutRunnable by one second, and onPause
     * removes that pending run.
     */
    public final Handler                       handler = new Handler();
    public final View.OnClickListener downloadClickListener = new DownloadClickListener();
    public final View.OnClickListener purchaseClickListener = new PurchaseClickListener();
    public final View.OnClickListener startClickListener = new StartTourClickListener();

    /**
     * PurchaseClickListener ignores clicks while this is null. Its productId is the product
     * bought, and the purchase result is checked against it when the callback runs, not when the
     * click happens.
     */
    public Setting tour;

    /**
     * The action-area transition currently running. showOnlyView cancels it before replacing it,
     * so two fades never compete.
     */
    public AnimatorSet animations = new AnimatorSet();

    /**
     * Starts as an EmptySubscription so the first purchase click can unsubscribe without a null
     * check.
     */
    public Subscription purchaseSubscription = new EmptySubscription();

    /**
     * Kept in a field so the pre-draw listener can run every scroll effect once after the first
     * real layout.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_detail);

        headerContainer = (ViewGroup) findViewById(R.id.header_container);
        headerOverlay = findViewById(R.id.header_color_overlay);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        headerImage = (UrlImageView) findViewById(R.id.header_image);

        headerTitle = (TextView) headerContainer.findViewById(R.id.top_header_title);
        tourTitle = (TextView) findViewById(R.id.tour_title);
        tourSubtitle = (TextView) findViewById(R.id.tour_subtitle);

        //description
        scrollArrow = findViewById(R.id.scroll_arrow);

        descriptionView = (CollapsibleTextView) findViewById(R.id.description_view);
        (descriptionView.showMoreButton = (ShowMoreButton) findViewById(R.id.show_more_button))
                .setOnClickListener(descriptionView.toggleListener);
        descriptionView.refreshState();
        // The expand rule is keyed by the tour id from the launching intent.
        descriptionView.setListener(new ExpandDescriptionRule(IntentUtils.getTourId(getIntent())));

        primaryActionView = findViewById(R.id.primary_action_container);
        fadeView = findViewById(R.id.fade_view);

        //side button
        sideButton = findViewById(R.id.side_button_container);
        TextView sideButtonText = (TextView) findViewById(R.id.side_button_text);

        infoPanel=findViewById(R.id.price_panel);
        priceText=(TextView) findViewById(R.id.price_text);
        progressIndicator = (ProgressIndicatorView) findViewById(R.id.progress_bar);
        progressContainer = findViewById(R.id.progress_container);
        downloadButton=findViewById(R.id.download_button);
        startButton=findViewById(R.id.start_button);

        // Uses the shared colour held by ComponentHolder, which TourListActivity sets from a
        // tile's image URL before opening a screen.
        scrollArrow.setBackgroundColor(ComponentHolder.getInstance().getColor());

        // The price button starts a download, the side button starts a purchase and the start
        // button starts the tour.
        IntentUtils.setOnClickListeners(downloadClickListener, findViewById(R.id.price_button));
        IntentUtils.setOnClickListeners(purchaseClickListener, findViewById(R.id.side_button));
        IntentUtils.setOnClickListeners(startClickListener, startButton);

        // Each effect is wrapped by OrientationScrollFilter for PORTRAIT, so it does nothing in
        // landscape, where the header also does not float.
        ViewTreeObserver.OnScrollChangedListener[] listeners = new ViewTreeObserver.OnScrollChangedListener[4];
        listeners[0] = OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new ArrowRotationListener());

        listeners[1] = OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new HeaderColorListener());
        listeners[2] = OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new TitleFadeListener());
        listeners[3] = OrientationScrollFilter.forOrientation(ScreenOrientation.PORTRAIT, new ImageParallaxListener());
        scrollListener = new CompositeScrollListener(listeners);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        // Runs before drawing until the layout is ready. A spacer still at zero height is given
        // the scroll view's full height, which makes the content tall enough to scroll past the
        // header. Only after that is the scroll reset and each effect applied once. If the spacer
        // is absent, it goes straight to the reset.
        scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                View spacer = findViewById(R.id.spacer_view);
                if (spacer != null && spacer.getHeight() == 0) {
                    spacer.getLayoutParams().height = scrollView.getHeight();
                    spacer.requestLayout();
                    // Returning false cancels this frame. The listener stays registered, so it
                    // runs again after the relayout with the spacer now sized.
                    return false;
                }

                // Scrolls back to the top and fires the composite listener once, so the arrow,
                // header colour, title and parallax start from their zero-scroll state even if no
                // scroll event ever arrives.
                scrollView.scrollTo(0, 0);
                scrollListener.onScrollChanged();
                scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        // Assigned inside the constructor's argument list so the reload below uses the same store
        // and tour id as the presenter.
        TourDetailStore tourStore;
        String tourId;
        presenter = new TourPresenter(
                this,
                RepositoryProvider.getTourRepository(),
                new TourDataSource(AppRouter.tourCache, new TourRemoteSource(Dependencies.getRemoteClient(),
                        new RequestDispatcher(Dependencies.getEndpoint(), new ResponseParser()), Dependencies.database)),
                tourStore = CacheProvider.getTourDetailStore(),
                new PurchaseStatusSource(Dependencies.billingClient, new PurchaseServiceImpl(AppEnvironment.getAppContext())),
                tourId = IntentUtils.getTourId(getIntent())
        );

        // reload the tour details in the background into a fresh replay subject
        tourStore.tourSubject = ReplaySubject.create(1);
        // Cancels any load still running from an earlier screen, so it cannot keep feeding the
        // store after the subject is replaced.
        tourStore.loadSubscription.unsubscribe();
        // defer runs TourLoadCallable only when the subscription starts, here on the computation
        // scheduler. Results go to TourLoadSubscriber and errors to ItemSink.
        tourStore.loadSubscription = Observable.defer(new TourLoadCallable(tourStore, tourId))
                .subscribeOn(Schedulers.computation())
                .subscribe(new TourLoadSubscriber(tourStore), new ItemSink());

        // The view is this activity. The screen starts with only the primary action container
        // visible.
        TourDetailActivity view = (TourDetailActivity) presenter.view;
        view.showOnlyView(view.primaryActionView);
        // Groups state observation and download-progress updates for this tour into one
        // subscription that onDestroy cancels.
        presenter.subscriptions = new CompositeSubscription(presenter.observeState(),
                presenter.downloads.observeProgress(presenter.tourId).subscribe(new TourUpdateSubscriber(presenter)));
        // The repository must be a DefaultTourSource, or the cast fails. Tour data reaches the
        // screen through TourDetailSubscriber.
        presenter.tourSubscription = ((DefaultTourSource) presenter.repository).getTour(presenter.tourId)
                .subscribe(new TourDetailSubscriber(presenter), new ItemSink());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // downloadSubscription is replaced by each download click, so this cancels whichever
        // download was started last.
        presenter.tourSubscription.unsubscribe();
        presenter.subscriptions.unsubscribe();
        presenter.downloadSubscription.unsubscribe();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Uses the application context and marks the request as a single tour, not a tour set, so
        // UpdateService refreshes this tour's data whenever the screen leaves the foreground.
        Context context = AppEnvironment.getAppContext();
        String uuid = IntentUtils.getTourId(getIntent());
        context.startService(new Intent(context, UpdateService.class)
                .putExtra("io.calvaza.android.manager.tourdata.EXTRA_IS_TOURSET", false)
                .putExtra("io.calvaza.android.manager.tourdata.EXTRA_ITEM_ID", uuid));

        // The start click disabled these buttons. Enabling them again here keeps them usable when
        // the user returns, and removing the pending fade stops it from running while the screen
        // is paused.
        for (View button : new View[] { downloadButton, startButton }) {
            button.setEnabled(true);
        }
        handler.removeCallbacks(fadeOutRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any running fade and leaves the fade view transparent, so it is hidden when the
        // screen is shown again.
        fadeView.clearAnimation();
        fadeView.setAlpha(0f);
    }

    @Override
    public MenuController createLayoutConfig() {
        HeaderConfig.Builder builder = new HeaderConfig.Builder();
        builder.backgroundImage("template.mobile2.tours.detail.screen.header.background.image");
        builder.backgroundColor("template.mobile2.tours.detail.screen.header.background.color");
        builder.leftButtonType = HeaderButton.Type.BACK;
        builder.leftButtonImage = ((TemplateResources) AppContext.templates)
                .getImage("template.mobile2.tours.detail.screen.header.button.back.image");
        builder.titleStyle("template.mobile2.tours.detail.screen.header.title.text.style");
        builder.subjectStyle("template.mobile2.tours.detail.screen.header.subject.text.style");
        // The header floats over the content only in portrait, the same orientation the scroll
        // effects are limited to.
        builder.floating = ClockFactory.getDisplayInfo().getOrientation() == ScreenOrientation.PORTRAIT;
        return new MenuController(builder.build());
    }

    /**
     * The ratio is computed in float: 30 done of 120 gives 0.25. A total of zero gives NaN or
     * infinity rather than an exception. The progress container is switched in only when its alpha
     * is exactly 0, so repeated updates do not restart the transition.
     */
    public void updateProgress(long done, long total) {
        progressIndicator.setProgressWithAnimation(done / (float) total);
        if (progressContainer.getAlpha() == 0) {
            showOnlyView(progressContainer);
        }
    }

    /**
     * Fades the other four of the five action views out together over 250 ms, then fades the
     * target in over 250 ms. If the target is not one of the five, all five fade out. Cancelling a
     * set that is still running fires its end listener, which may hide the new target, but the new
     * set's start listener makes the target visible again.
     */
    public final void showOnlyView(final View view) {
        final List<View> all = Arrays.asList(new View[] {
                primaryActionView, infoPanel, progressContainer,
                downloadButton, sideButton
        });
        List<Animator> animators = new ArrayList<>();
        for (View other : all) {
            if (other != view) {
                animators.add(
                        ObjectAnimator.ofFloat(other, View.ALPHA, 0f)
                );
            }
        }

        AnimatorSet out = new AnimatorSet()
                .setDuration(250);
        out.playTogether(animators);

        ObjectAnimator in = ObjectAnimator
                .ofFloat(view, View.ALPHA, 1f)
                .setDuration(250);

        animations.cancel();
        animations = new AnimatorSet();
        animations.playSequentially(out, in);
        animations.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Fading to alpha 0 alone does not hide a view. Marking the others INVISIBLE keeps
                // them from drawing while their layout space stays reserved.
                for (View other : all) {
                    if (other != view) {
                        other.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        animations.start();
    }

    /**
     * Scrolled below the top, the arrow turns to 180 degrees. Back at zero it turns back, and its
     * spoken description is swapped to match.
     */
    public class ArrowRotationListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            if (scrollView.getScrollY() > 0) {
                // Checks for exactly 0 so an animation already under way, with rotation between 0
                // and 180, is not started again on every scroll event.
                if (scrollArrow.getRotation() == 0) {
                    TemplateResources templates = (TemplateResources) AppContext.templates;
                    scrollArrow.setContentDescription(templates.asString(templates.texts.get("talkback.scroll.down")));
                    ObjectAnimator rotation = ObjectAnimator
                            .ofFloat(scrollArrow, View.ROTATION, 180);
                    rotation.setInterpolator(new EaseInterpolator());
                    rotation.start();
                }
            }
            else {
                if (scrollArrow.getRotation() != 0) {
                    TemplateResources templates = (TemplateResources) AppContext.templates;
                    scrollArrow.setContentDescription(templates.asString(templates.texts.get("talkback.scroll.up")));
                    ObjectAnimator rotation = ObjectAnimator
                            .ofFloat(scrollArrow, View.ROTATION, 0);
                    rotation.setInterpolator(new EaseInterpolator());
                    rotation.start();
                }
            }
        }
    }

    /**
     * Passes the scroll offset to AppContext.normalize with two bounds. The first is the offset
     * where the image bottom meets the header bar and status bar. The second is where the
     * description's top reaches the same line. The header background, the overlay and the status
     * bar tint all use that one alpha, so they change together.
     */
    public class HeaderColorListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            float alpha = AppContext.normalize(
                    scrollView.getScrollY(),
                    headerImage.getHeight() - headerContainer.getHeight() - ClockFactory.getStatusBar().getHeight(),
                    descriptionView.getTop() - headerContainer.getHeight() - ClockFactory.getStatusBar().getHeight()
            );

            int startColor = createLayoutConfig().config.getBackgroundColor();

            int color = AppContext.applyAlpha(alpha, startColor);
            headerContainer.setBackgroundColor(color);
            headerOverlay.setAlpha(alpha);

            int tintColor = AppContext.applyAlpha(alpha, createLayoutConfig().config.getForegroundColor());
            ClockFactory.getStatusBar().setColor(TourDetailActivity.this, tintColor);
        }
    }

    /**
     * Shows the header title once the image has scrolled up under the header, and hides it again
     * on scrolling back.
     */
    public class TitleFadeListener implements ViewTreeObserver.OnScrollChangedListener {
        public boolean initialized;
        public boolean shown = false;

        @Override
        public void onScrollChanged() {
            // Done on the first event rather than in onCreate because it needs the title's
            // measured height. The pre-draw listener delivers that first event after layout.
            if (!initialized) {
                initialized = true;
                headerTitle.setAlpha(0f);
                headerTitle.setTranslationY(-headerTitle.getHeight());
            }

            // For example, with the image bottom at 600 px, the header at 120 px and the status
            // bar at 60 px, the title appears at a scroll of 420 px or more. The shown flag starts
            // each animation only once per crossing.
            if (scrollView.getScrollY() >= headerImage.getBottom() - headerContainer.getHeight() - ClockFactory.getStatusBar().getHeight()) {
                if (!shown) {
                    shown = true;
                    headerTitle.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(250)
                            .start();
                }
            }
            else if (shown) {
                shown = false;
                headerTitle.animate()
                        .alpha(0f)
                        .translationY(-headerTitle.getHeight())
                        .setDuration(250)
                        .start();
            }
        }
    }

    /**
     * Moves the image down by half its height times the normalized scroll, over the range from 0
     * to the image height minus the header height. With a 600 px image and a result of 0.5, the
     * image moves 150 px, so it scrolls more slowly than the content.
     */
    public class ImageParallaxListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            float percent = AppContext.normalize(scrollView.getScrollY(),
                    0, headerImage.getHeight() - headerContainer.getHeight());
            float translate = percent * headerImage.getHeight() / 2;
            headerImage.setTranslationY(translate);
        }
    }

    /**
     * Fades the fade view to transparent over 250 ms. It is posted one second after Start is
     * pressed and removed in onPause.
     */
    public final Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            ObjectAnimator
                    .ofFloat(fadeView, View.ALPHA, 0f)
                    .setDuration(250)
                    .start();
        }
    };

    /**
     * Both buttons are disabled until onPause, so a repeated tap cannot start the tour twice. The
     * tour id is stored in ServiceLocator.tourState, where VideoViewerActivity later reads it when
     * opening a point of interest.
     */
    public class StartTourClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (View button : new View[] { downloadButton, startButton }) {
                button.setEnabled(false);
            }
            handler.postDelayed(fadeOutRunnable, TimeUnit.SECONDS.toMillis(1));

            EventBus analytics = TourDetailActivity.this.analytics;
            String tourId = IntentUtils.getTourId(getIntent());
            ServiceLocator.tourState.tourId = tourId;
            AnalyticsEvent event = new AnalyticsEvent(EventType.EVENT_TOUR_START_TOUR, CommonUtils.tourParams(tourId));
            ((DefaultEventPublisher) analytics).post(event);

            trackEvent("TOUR_START", Strings.builder("Démarrage du parcours : ").append((Object) tourTitle.getText()).toString());
        }
    }

    /**
     * Resetting progress to 0 also switches the action area to the progress container if it is
     * hidden. Any earlier download subscription is cancelled before a new one is made, so only one
     * observer follows the download.
     */
    public class DownloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            trackEvent("TOUR_DOWNLOAD", Strings.builder("Téléchargement de : ").append((Object) tourTitle.getText()).toString());
            TourPresenter presenter = TourDetailActivity.this.presenter;
            ((TourDetailActivity) presenter.view).updateProgress(0L, presenter.totalSize);
            presenter.downloadSubscription.unsubscribe();
            presenter.downloadSubscription = presenter.downloads.download(presenter.tourId)
                    .subscribe(new TourDownloadObserver(presenter));
        }
    }

    /**
     * Cancels any earlier purchase flow before starting a new one. The presenter's onPurchased
     * runs only when the returned id list contains the tour's product id. Errors go to
     * ErrorReporter.
     */
    public class PurchaseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (tour == null) {
                return;
            }
            purchaseSubscription.unsubscribe();
            purchaseSubscription = tourRepository.purchase(tour.productId, TourDetailActivity.this)
                    .subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> idList) {
                            if (idList.contains(tour.productId)) {
                                trackEvent("TOUR_PURCHASE",
                                        Strings.builder("Achat du parcours : ")
                                                .append((Object) tourTitle.getText()).toString());
                                presenter.onPurchased();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorReporter.getInstance().report(throwable);
                        }
                    });
        }
    }

    /**
     * At the top, this scrolls to the image height minus the button height, minus 12 dp above and
     * below it, minus the header bar and status bar. For example, at 2 px per dp: 600 - (40 + 48)
     * - 120 - 60 = 372. From any other offset it scrolls back to 0. Either way the scroll is
     * animated over 500 ms.
     */
    public void onUpArrowClick(View button) {
        int scroll = 0;
        if (scrollView.getScrollY() == 0) {
            int gap = CommonUtils.dpToPx(12);
            scroll = headerImage.getHeight() - (button.getHeight() + gap * 2)
                    - headerContainer.getHeight() - ClockFactory.getStatusBar().getHeight();
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", scroll)
                .setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
