package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import io.calvaza.android.kiosk.R;
import io.calvaza.android.kiosk.views.UpdateAvailabilityView;

import rx.functions.Action1;

/**
 * Shows the kiosk metadata's answer: when its build is newer than the installed one, the view's
 * button offers it (and a click downloads metadata.url); otherwise the view shows nothing.
 */
public class AvailabilityAction implements Action1<KioskMetadata> {

    public final UpdateAvailabilityView view;
    public final Context context;

    public AvailabilityAction(UpdateAvailabilityView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void call(KioskMetadata metadata) {
        int installed = 0;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        view.progressView.setVisibility(View.GONE);
        if (metadata.url != null && metadata.versionCode > installed) {
            view.downloadUrl = metadata.url;
            view.actionButton.setText(context.getString(R.string.kiosk_update_available, metadata.versionName));
            view.actionButton.setVisibility(View.VISIBLE);
        } else {
            view.downloadUrl = null;
            view.actionButton.setVisibility(View.GONE);
        }
    }
}
