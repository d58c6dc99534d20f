/*
 * Fetches the account-change events for one account, starting from a stored event index, over a
 * given binder. The account name and index are fixed at construction, so each instance always asks
 * for the same slice of events.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class AccountChangeEventsFetcher implements BinderOperation {
    public final String accountName;
    public final int eventIndex;

    public AccountChangeEventsFetcher(String accountName, int eventIndex) {
        this.accountName = accountName;
        this.eventIndex = eventIndex;
    }

    @Override
    public final Object execute(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
        // The binder is wrapped by zzf.zza and sent a request carrying accountName and eventIndex.
        // The reply goes through zzd.zzb and is cast to AccountChangeEventsResponse, so a reply of
        // any other type throws ClassCastException. Only its events list is returned.
        return ((AccountChangeEventsResponse) zzd.zzb(zzf.zza(binder).zza(new AccountChangeEventsRequest().setAccountName(this.accountName).setEventIndex(this.eventIndex)))).getEvents();
    }
}
