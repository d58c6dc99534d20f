/*
 * Forwards a GMS service-binding report to a zaak held only weakly, so a collected callback turns
 * the report into a no-op. The report must arrive on the looper of zaak.zad(callback).zaed, or
 * checkState throws. The rest runs under the lock from zaak.zac(callback), which is released in
 * finally even on an early return. A failed result goes to zaak.zaa with api and autoManage, then
 * zaak.zak decides whether zaak.zaj runs.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ConnectionProgressCallback implements BaseGmsClient.ConnectionProgressReportCallbacks {
	
	public final WeakReference<zaak> callbackRef;
	public final Api<?> api;
	public final boolean autoManage;
	
	public ConnectionProgressCallback(zaak callback, Api<?> api, boolean autoManage) {
		callbackRef = new WeakReference<>(callback);
		this.api = api;
		this.autoManage = autoManage;
	}
	
	@Override
	public final void onReportServiceBinding(ConnectionResult connectionResult) {
		zaak callback = callbackRef.get();
		if (callback == null) return;
		
		Preconditions.checkState(Looper.myLooper() == zaak.zad(callback).zaed.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");

        zaak.zac(callback).lock();
        try {
            if (!zaak.zaa(callback, 0)) return;
            if (!connectionResult.isSuccess()) zaak.zaa(callback, connectionResult, api, autoManage);
            if (zaak.zak(callback)) zaak.zaj(callback);
        } finally {
            zaak.zac(callback).unlock();
        }
    }
	
}
