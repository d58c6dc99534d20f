package io.calvaza.app.activities.search;

import android.os.Bundle;

import io.calvaza.app.R;
import io.calvaza.app.evvivo.EvvivoCameraView;
import io.calvaza.app.evvivo.EvvivoRecognitionListener;

import rx.functions.Action1;

import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.EventBus;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.PoiApiService;
import unnamed.PoiService;
import unnamed.RepositoryProvider;
import unnamed.RequestDispatcher;
import unnamed.SearchSource;

/**
 * Searches a tour for the POI matching an image recognised by the Evvivo camera. A match opens
 * the POI; any search error sends a link event for the recognised name instead.
 */
public class PoiEvvivoSearchActivity extends NavigationActivity
    implements EvvivoRecognitionListener {

  // The repository which will search for POI
  public final PoiService searchService = RepositoryProvider.getPoiService();

  // The layout containing the Evvivo camera
  public EvvivoCameraView cameraView;

  /** Navigator dispatching the search results */
  public final EventBus navigator = AppRouter.eventBus;

  @Override public MenuController createLayoutConfig() {
    HeaderConfig.HeaderConfigBuilder h = new HeaderConfig.HeaderConfigBuilder();
    h.backgroundImage("template.mobile2.search.evvivo.screen.header.background.image");
    h.backgroundColor("template.mobile2.search.evvivo.screen.header.background.color");
    h.leftButton("template.mobile2.search.evvivo.screen.header.button.left.type",
        "template.mobile2.search.evvivo.screen.header.button.left.image");
    h.titleText("template.mobile2.search.evvivo.screen.header.title.text.content");
    h.titleStyle("template.mobile2.search.evvivo.screen.header.title.text.style");
    HeaderConfig headerConfig = h.build();
    return new MenuController(headerConfig);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search_evvivo);

    // initialise the Evvivo view layout
    cameraView = (EvvivoCameraView) findViewById(R.id.evvivo_camera_view);
    // Listener and tour are set before initialise so the camera starts with both.
    cameraView.setListener(this).setTour(IntentUtils.getTourId(getIntent()))
        .initialise();

    // Analytics
    trackPageView("SEARCH_EVVIVO", "Recherche par Evvivo", null);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Frees the camera held by the Evvivo view.
    cameraView.release();
  }

  @Override public void onImageRecognition(final String result) {
    // Discard second part if any
    final String evvivoName = result.split("_").length > 0 ? result.split("_")[0] : result;

    // Track recognition
    trackEvent("SEARCH", "Evvivo Scanné : " + evvivoName);

    // Do the search
    ((PoiApiService) searchService).search(IntentUtils.getTourId(getIntent()), evvivoName)
        .subscribe(new Action1<String>() {
                     // A found POI is opened and marked as found through Evvivo.
                     @Override public void call(String poiId) {
                       ((RequestDispatcher) navigator).dispatch(
                           CommonUtils.createPoiEvent(poiId, SearchSource.EVVIVO));
                     }
                   },
            new Action1<Throwable>() {
              // On any search error, the recognised name is sent as a link event instead.
              @Override public void call(Throwable error) {
                ((RequestDispatcher) navigator).dispatch(CommonUtils.createLinkEvent(evvivoName));
              }
            });
  }

  @Override public void onResume() {
    super.onResume();
    // Passes the lifecycle on so the camera resumes with the activity.
    cameraView.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    // Passes the lifecycle on so the camera pauses with the activity.
    cameraView.onPause();
  }
}
