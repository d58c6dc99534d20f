/*
 * Sends the stored account name through an auth service binder and turns the "Error" entry of the
 * returned bundle into an outcome. A success status gives Boolean.TRUE. A status for which
 * zzay.zza is false throws GoogleAuthException. Any other status is logged as a warning and throws
 * UserRecoverableAuthException with the bundle's "userRecoveryIntent".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.auth.zzay;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

/**
 * Calls the auth service with the given string and checks the returned status.
 */
public final class TokenFetcher implements BinderCallback {

    public final String accountName;

    /**
     * @param accountName account
     */
    public TokenFetcher(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public Object fetchToken(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {

        // result
        Object result = zzd.zzb(zzf.zza(iBinder).zza(accountName));

        // Parse error code
        Bundle bundle = (Bundle) result;
        String error = bundle.getString("Error");

        // The recovery intent is read before the status is checked but is used only in the
        // recoverable case; getParcelable gives null when the bundle lacks it.
        Intent intent = bundle.getParcelable("userRecoveryIntent");

        // zzay.zzc turns the error string into a status value, which is compared against SUCCESS
        // below.
        zzay e = zzay.zzc(error);

        if (zzay.SUCCESS.equals(e)) {
            return Boolean.TRUE;
        }

        if (!zzay.zza(e)) { // Non-recoverable error
            throw new GoogleAuthException(error);
        }

        Logger logger = zzd.zza();
        Object[] objArray = new Object[1];
        String str = String.valueOf(e);
        objArray[0] = str.length() != 0 ? "isUserRecoverableError status: ".concat(str) : new String("isUserRecoverableError status: ");

        logger.w("GoogleAuthUtil", objArray);
        // The caller receives the bundle's error text and the recovery intent, so it can act on
        // the intent.
        throw new UserRecoverableAuthException(error, intent);
    }
}
