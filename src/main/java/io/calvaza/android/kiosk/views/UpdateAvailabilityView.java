/*
 * Shows a button that downloads and installs an app update. The constructor inflates the layout
 * and subscribes to the update controller's availability stream. A click while a download URL is
 * set swaps the button for a progress view and downloads the APK. When the download ends, the
 * button comes back and either the package installer opens on the file or a toast reports the
 * failure.
 */
package io.calvaza.android.kiosk.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import io.calvaza.android.kiosk.R;

import java.io.File;

import rx.functions.Action1;

import unnamed.AvailabilityAction;
import unnamed.AvailabilityError;
import unnamed.UpdateController;

public class UpdateAvailabilityView extends FrameLayout implements View.OnClickListener {

  public final View progressView;
  public final Button actionButton;
  public String downloadUrl;

  public UpdateAvailabilityView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    LayoutInflater.from(context).inflate(R.layout.view_update_availability, this);
    progressView = findViewById(android.R.id.progress);
    actionButton = (Button) findViewById(android.R.id.button1);
    actionButton.setOnClickListener(this);
    // Availability results and errors go to the two actions, each of which is given this view.
    UpdateController.availability
            .subscribe(new AvailabilityAction(this, context), new AvailabilityError(this));
  }

  @Override
  public void onClick(View view) {
    // Clicks do nothing until downloadUrl is set.
    if (downloadUrl != null) {
      progressView.setVisibility(VISIBLE);
      actionButton.setVisibility(GONE);
      UpdateController.downloader.download(downloadUrl).subscribe(new Action1<File>() {
        @Override
        public void call(File apk) {
          progressView.setVisibility(GONE);
          actionButton.setVisibility(VISIBLE);
          Intent intent = new Intent(Intent.ACTION_VIEW);
          // The package-archive MIME type routes the downloaded file to the system installer.
          intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
          getContext().startActivity(intent);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          progressView.setVisibility(GONE);
          actionButton.setVisibility(VISIBLE);
          Toast.makeText(getContext(), "Unable to download apk...", Toast.LENGTH_SHORT)
                  .show();
        }
      });
    }
  }
}
