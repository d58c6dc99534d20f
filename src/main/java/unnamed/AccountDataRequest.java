/*
 * Wraps a zzaf callback as an AccountTransferClient.c; when a is called with a zzz client, it
 * passes the inherited b field and that callback to zza, which may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferClient;
import com.google.android.gms.internal.auth.zzaf;
import com.google.android.gms.internal.auth.zzz;

public final class AccountDataRequest extends AccountTransferClient.c {
    public final zzaf callback;

    public AccountDataRequest(zzaf callback) {
        super(null);
        this.callback = callback;
    }

    @Override
    public final void a(zzz client) throws RemoteException {
        client.zza(this.b, callback);
    }
}
