/*
 * Adapts an account-transfer request to the AccountTransferClient.c base: a(service) calls
 * service.zza with the inherited b and the callback given at construction, and the superclass
 * receives null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferClient;
import com.google.android.gms.internal.auth.zzah;
import com.google.android.gms.internal.auth.zzz;

public final class AccountTransferCall extends AccountTransferClient.c {

    public final zzah callback;

    public AccountTransferCall(zzah callback) {
        super(null);

        this.callback = callback;
    }

    @Override
    public final void a(zzz service) throws RemoteException {
        service.zza(b, callback);
    }
}
