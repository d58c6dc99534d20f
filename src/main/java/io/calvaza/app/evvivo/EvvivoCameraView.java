/*
 * Builds a frame that stacks a fixed-size, centred progress indicator under a GL surface that
 * stays hidden at first, reads the licence key and fallback tracker location from panel
 * configuration, and drives the Evvivo SDK lifecycle. initialise starts the SDK and loads the
 * target collection on the computation scheduler, reading tourId at that point, so setTour should
 * come first. onPause, onResume and release forward to the SDK, and to the render extension once
 * the SDK has delivered it. When that extension arrives the surface gets a renderer and is shown.
 * The inner tracker listener drops repeats of the same target name before calling the current
 * listener.
 */
package io.calvaza.app.evvivo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evvivo.NativeStartupConfiguration;
import com.evvivo.EvvivoSDK;
import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.rendering.RenderExtension;
import com.evvivo.rendering.ExternalRendering;
import com.evvivo.tracker.ImageTracker;
import com.evvivo.tracker.TargetCollectionResource;
import com.evvivo.tracker.TargetCollectionResourceLoadingCallback;

import io.calvaza.app.views.ProgressIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AppContext;
import unnamed.AppEnvironment;
import unnamed.AssetProvider;
import unnamed.AssetReference;
import unnamed.AssetRepository;
import unnamed.CollectionUtils;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.ContinuumSdk;
import unnamed.EmptySubscription;
import unnamed.ImageScope;
import unnamed.IntentUtils;
import unnamed.LocaleProvider;
import unnamed.PreferenceLocaleProvider;
import unnamed.PanelConfigParser;
import unnamed.RelatedAssetRepository;
import unnamed.Strings;

/**
 * Hosts the Evvivo camera and tracker: a centred progress indicator shows until the SDK hands
 * over its render extension, then the GL surface drawn above it becomes visible. Recognised target
 * names go to the current listener.
 */
public class EvvivoCameraView extends FrameLayout implements ExternalRendering {

    private final EvvivoSurfaceView evvivoSurfaceView;
    private final EvvivoSDK evvivoSdk;

    private final SimpleImageTrackerListener trackerListener;
    private final String licenceKey;
    private final String defaultTrackerUri;
    /**
     * Starts as an empty subscription so release can unsubscribe even if initialise never ran.
     */
    private Subscription subscription;

    /**
     * Starts as NO_OP so recognitions before setListener go nowhere rather than to a null
     * reference.
     */
    private EvvivoRecognitionListener listener;
    private final AssetRepository assetRepository;
    private final LocaleProvider localeRepository;
    private final AssetProvider assetUriResolver;
    /**
     * Stays null until the SDK calls onRenderExtensionCreated, which is why pause and resume check
     * it.
     */
    private RenderExtension renderExtension;
    /**
     * When null, no related configuration is queried and the tracker comes from defaultTrackerUri.
     */
    private String tourId;


    public EvvivoCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvvivoCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PanelConfigParser configParser = (PanelConfigParser) AppContext.panelConfigParser;
        licenceKey = configParser.asString(configParser.query.find("template.mobile2.search.evvivo.settings.licenceKey"));
        PanelConfigParser trackerConfigParser = (PanelConfigParser) AppContext.panelConfigParser;
        // The configured value passes through imageUrlConverter and then becomes a file URL. It is
        // used whenever the tour yields no configuration file URI.
        defaultTrackerUri = CommonUtils.toFileUrl(trackerConfigParser.imageUrlConverter.convert(trackerConfigParser.asString(trackerConfigParser.query.find("template.mobile2.search.evvivo.settings.wtc"))));
        trackerListener = new SimpleImageTrackerListener();
        evvivoSdk = new EvvivoSDK(this);
        subscription = new EmptySubscription();
        listener = EvvivoRecognitionListener.NO_OP;
        assetRepository = ContinuumSdk.itemRepo;
        localeRepository = ComponentHolder.localeProvider();
        assetUriResolver = ContinuumSdk.buildAssetProvider();

        evvivoSurfaceView = new EvvivoSurfaceView(context);
        // Hidden until a renderer is set, so only the progress indicator shows while the SDK
        // starts.
        evvivoSurfaceView.setVisibility(View.INVISIBLE);
        View progressIndicatorView = new ProgressIndicatorView(context, null);

        // The indicator is a 56dp square, centred. The surface uses default frame parameters.
        LayoutParams layoutParams = new LayoutParams(CommonUtils.dpToPx(56), CommonUtils.dpToPx(56));
        layoutParams.gravity = Gravity.CENTER;
        progressIndicatorView.setLayoutParams(layoutParams);
        // The surface is added second, so it draws above the indicator once visible.
        addView(progressIndicatorView);
        addView(evvivoSurfaceView);
    }

    public void initialise() {
        NativeStartupConfiguration startupConfiguration = new NativeStartupConfiguration();
        startupConfiguration.setLicenseKey(licenceKey);
        startupConfiguration.setCameraPosition(CameraSettings.CameraPosition.BACK);
        startupConfiguration.setCameraResolution(CameraSettings.CameraResolution.AUTO);
        // The SDK must be created here before the subscription below asks it for the tracker
        // manager.
        evvivoSdk.onCreate(AppEnvironment.getAppContext(), getContext(), startupConfiguration);

        subscription = Completable.create(new Completable.OnSubscribe() {
            private TargetCollectionResource targetCollectionResource;

            @Override
            public void call(final CompletableSubscriber subscriber) {
                List<AssetReference> configuration = new ArrayList<>();
                if (tourId != null) {
                    // The blocking wait runs on the computation scheduler set below, not on the
                    // main thread. It fetches assets related to the tour under
                    // "configuration-file/0" for the current locale.
                    configuration = (List) ((RelatedAssetRepository) assetRepository).queryRelatedAssets(tourId, "configuration-file/0", ((PreferenceLocaleProvider) localeRepository).getLocale()).toBlocking().value();
                }

                Uri itemConfigUri = assetUriResolver.resolve(ImageScope.GLOBAL, CollectionUtils.firstItem(configuration));

                // Falls back to the bundled tracker when no tour configuration file is available
                String trackerFileUri = itemConfigUri != null ? CommonUtils.uriToString(itemConfigUri) : defaultTrackerUri;

                // The resource is kept in a field so onFinish can hand the loaded collection to
                // the image tracker.
                targetCollectionResource = evvivoSdk.getTrackerManager().createTargetCollectionResource(trackerFileUri, new TargetCollectionResourceLoadingCallback() {
                    @Override
                    public void onError(int i, String message) {
                        // The numeric error code is dropped. Only the message reaches the error
                        // handler, which logs it.
                        subscriber.onError(new IllegalStateException(message));
                    }

                    @Override
                    public void onFinish() {
                        // The image tracker is created only after the collection finishes loading.
                        // From then on, recognitions go to trackerListener.
                        evvivoSdk.getTrackerManager().createImageTracker(targetCollectionResource, trackerListener, null);
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action0() {
            // Nothing to do on success, because the tracker was already created inside onFinish.
            @Override
            public void call() {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("EvvivoCameraView", "Could not load the tracker", throwable);
            }
        });
    }

    public void onPause() {
        evvivoSdk.onPause();

        // Reads the field once into a local, so the null check and the call see the same value.
        RenderExtension renderExtension = this.renderExtension;
        if (renderExtension != null) {
            renderExtension.onPause();
        }
    }

    @Override
    public void onRenderExtensionCreated(final RenderExtension renderExtension) {
        // Stored for pause and resume. The view changes are posted so they run on the UI thread.
        this.renderExtension = renderExtension;
        post(new Runnable() {
            @Override
            public void run() {
                // The renderer is set before the surface becomes visible, so the indicator shows
                // until drawing is possible.
                evvivoSurfaceView.setRenderer(new GLRenderer(renderExtension));
                evvivoSurfaceView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onResume() {
        evvivoSdk.onResume();
        // Clearing the last name lets the target already in view be reported again after resuming.
        trackerListener.lastRecognition = "";
        RenderExtension renderExtension = this.renderExtension;
        if (renderExtension != null) {
            renderExtension.onResume();
        }
    }

    public void release() {
        // Stops the tracker load from delivering its result before the SDK is cleared and
        // destroyed.
        subscription.unsubscribe();
        evvivoSdk.clearCache();
        evvivoSdk.onDestroy();
    }


    public class SimpleImageTrackerListener extends NoOpImageTrackerListener {

        /**
         * The name of the last reported target. A new name equal to it is suppressed.
         */
        private String lastRecognition = "";

        private SimpleImageTrackerListener() {
        }

        @Override
        public void onImageRecognized(ImageTracker tracker, String newRecognition) {
            // Example: recognitions "A", "A", "B", "A" report A, B, A, because only consecutive
            // repeats are dropped. Empty names never change the state or reach the listener.
            if (Strings.isNotEmpty(newRecognition) && !lastRecognition.equals(newRecognition)) {
                lastRecognition = newRecognition;
                listener.onImageRecognition(newRecognition);
            }
        }
    }

    /**
     * Returns this so it can be chained with setTour.
     */
    public EvvivoCameraView setListener(EvvivoRecognitionListener listener) {
        this.listener = listener;
        return this;
    }

    public EvvivoCameraView setTour(String tourId) {
        this.tourId = tourId;
        return this;
    }
}
