/*
 * Scans QR or bar codes with a camera view and looks up each scanned code as a POI of the tour
 * given in the launch intent. onCreate registers the scan listener on the camera view and builds
 * the presenter. Each scan is tracked for analytics and starts a service search stored as the
 * presenter's subscription. QrCodeOnNext handles the result, and QrCodeOnError handles errors and
 * also receives the code. onDestroy unsubscribes the stored search.
 */
package io.calvaza.app.activities.search;

import android.os.Bundle;

import io.calvaza.app.R;
import io.calvaza.app.views.camera.QrCodeCameraView;

import unnamed.AppRouter;
import unnamed.EventBus;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PoiApiService;
import unnamed.QrCodeOnError;
import unnamed.QrCodeOnNext;
import unnamed.QrCodePresenter;
import unnamed.QrCodeView;
import unnamed.RepositoryProvider;
import unnamed.Strings;

/**
 * Activity that lets the visitor scan a QR/Bar code to search for the corresponding
 * POI on the web app server.
 */
@OrientationLocker.OrientationRule
public class PoiQrCodeSearchActivity extends NavigationActivity implements QrCodeView {
  public QrCodePresenter presenter;

  /** Navigator */
  public final EventBus navigator = AppRouter.eventBus;

  /** Listener called when a code is scanned */
  public final QrCodeCameraView.ResultListener scanListener = new QrCodeCameraView.ResultListener() {
    @Override public void onResult(String code) {
      // The presenter is taken from the enclosing activity at the moment of each scan.
      QrCodePresenter presenter = PoiQrCodeSearchActivity.this.presenter;
      ((NavigationActivity) presenter.view).trackEvent("SEARCH",
          Strings.concat("QR Scanné : ", code));
      // The scanned code is sent unchanged as the search term; for example, "A12" is tracked as
      // "QR Scanné : A12" and searched as "A12" within the tour.
      presenter.subscription = ((PoiApiService) presenter.service).search(presenter.tourId, code)
          .subscribe(new QrCodeOnNext(presenter), new QrCodeOnError(presenter, code));
    }
  };

  @Override public MenuController createLayoutConfig() {
    HeaderConfig.HeaderConfigBuilder h = new HeaderConfig.HeaderConfigBuilder();
    h.backgroundImage("template.mobile2.search.qrcode.screen.header.background.image");
    h.backgroundColor("template.mobile2.search.qrcode.screen.header.background.color");
    h.leftButton("template.mobile2.search.qrcode.screen.header.button.left.type",
        "template.mobile2.search.qrcode.screen.header.button.left.image");
    h.titleText("template.mobile2.search.qrcode.screen.header.title.text.content");
    h.titleStyle("template.mobile2.search.qrcode.screen.header.title.text.style");
    h.subjectText("template.mobile2.search.qrcode.screen.header.subject.text.content");
    h.subjectStyle("template.mobile2.search.qrcode.screen.header.subject.text.style");
    HeaderConfig headerConfig = h.build();
    return new MenuController(headerConfig);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search_qrcode);

    QrCodeCameraView cameraView = (QrCodeCameraView) findViewById(R.id.qrcode_camera_view);
    // Scanned codes reach the presenter only through this listener.
    cameraView.setCameraListener(scanListener);

    presenter = new QrCodePresenter(this, RepositoryProvider.getPoiService(),
        IntentUtils.getTourId(getIntent()));

    // Analytics
    trackPageView("SEARCH_QR", "Recherche par QR code", null);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels the search held in the presenter's subscription when the activity is destroyed.
    presenter.subscription.unsubscribe();
  }
}
