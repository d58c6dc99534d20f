/*
 * Scans ticket QR codes with the camera and registers each new code with the API's scan call. The
 * camera view reports every decoded code to cameraListener. The listener skips a code equal to the
 * previous one and skips when a request is still pending. Otherwise it posts to the UI thread,
 * shows the progress view and starts the request. ScanSuccessAction and ScanErrorAction receive
 * the activity to handle the outcome.
 */
package io.calvaza.app.activities.tickets;

import android.os.Bundle;
import android.view.View;

import io.calvaza.app.R;
import io.calvaza.app.views.camera.QrCodeCameraView;

import rx.Completable;
import rx.Subscription;

import unnamed.CommonUtils;
import unnamed.EmptySubscription;
import unnamed.HeaderConfig;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.ScanErrorAction;
import unnamed.ScanSuccessAction;
import unnamed.SplashSubscriber;
import unnamed.SubscribeTransformer;

@OrientationLocker.OrientationRule
public class ScanTicketActivity extends NavigationActivity {

    public final QrCodeCameraView.ResultListener cameraListener = new QrCodeCameraView.ResultListener() {
        @Override
        public void onResult(final String code) {

            // Only a change of code passes this check, so a code held in front of the camera,
            // which is decoded repeatedly, is sent at most once in a row.
            if (!code.equals(lastCode)) {
                // lastCode is updated even when a request is pending and nothing is sent, so that
                // same code is skipped until a different one has been seen.
                lastCode = code;

                // Only start a new scan request when none is pending
                if(subscription.isUnsubscribed()) {
                    ScanTicketActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Another posted task may have started a request since the check above.
                            if (!subscription.isUnsubscribed()) {
                                return;
                            }

                            progressView.setVisibility(View.VISIBLE);

                            subscription.unsubscribe();
                            Completable completable = CommonUtils.createApi().scan(code).toCompletable();

                            SplashSubscriber subscriber = new SplashSubscriber();

                            // Storing the new subscription here is what makes later codes wait
                            // until this request finishes.
                            subscription = completable.compose(new SubscribeTransformer(subscriber))
                                    .subscribe(new ScanSuccessAction(ScanTicketActivity.this), new ScanErrorAction(ScanTicketActivity.this));
                        }
                    });
                }
            }
        }
    };

    /**
     * Starts empty, so any first decoded code, unless it is itself empty, counts as a change.
     */
    public String lastCode = "";

    public View progressView;
    public Subscription subscription = new EmptySubscription();

    @Override
    public MenuController createLayoutConfig() {
        HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.backgroundColor("template.mobile2.tickets.scan.screen.header.background.color");
        builder.leftButton("template.mobile2.tickets.scan.screen.header.button.left.type", "template.mobile2.tickets.scan.screen.header.button.left.image");
        builder.title("template.mobile2.tickets.scan.screen.header.title.text.content");
        builder.titleStyle("template.mobile2.tickets.scan.screen.header.title.text.style");
        HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_tickets_scan);

        progressView = this.findViewById(R.id.group_loading);

        QrCodeCameraView cameraView = (QrCodeCameraView) this.findViewById(R.id.camera_view);
        // Results arrive only after the listener is set; before this line the camera view has no
        // listener.
        cameraView.setCameraListener(cameraListener);
    }
}
