/*
 * Runs ProviderInstaller.installIfNeeded off the main thread and reports the outcome to a listener
 * on the main thread. doInBackground turns the outcome into an int: 0 for success, otherwise the
 * code carried by the Play services exception. onPostExecute calls onProviderInstalled for 0.
 * Otherwise it gets an error resolution intent for that code from zzal() and passes both to
 * onProviderInstallFailed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

/**
 * Background task for installing a provider.
 */
public final class ProviderInstallTask extends AsyncTask<Void, Void, Integer> {
    public final Context context;
    public final ProviderInstaller.ProviderInstallListener listener;

    public ProviderInstallTask(Context context, ProviderInstaller.ProviderInstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final Integer doInBackground(Void... voidArr) {
        try {

            ProviderInstaller.installIfNeeded(context);
            return 0;
        }

        catch (GooglePlayServicesRepairableException repairable) {
            return repairable.getConnectionStatusCode();
        }

        catch (GooglePlayServicesNotAvailableException notAvailable) {
            // Both exception kinds report only an int code, so num alone does not show which one
            // occurred.
            return notAvailable.errorCode;
        }

    }

    @Override
    public final void onPostExecute(Integer num) {
        // doInBackground never returns null, so unboxing num cannot throw.
        if (num == 0) {
            listener.onProviderInstalled();
            return;
        }

        Intent intent = ProviderInstaller.zzal().getErrorResolutionIntent(context, num, "pi");
        listener.onProviderInstallFailed(num, intent);
    }

}
