/*
 * Sends the account name and extras over the binder and checks the returned Bundle. It returns
 * null on success and throws otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzd;
import com.google.android.gms.internal.auth.zzf;

import java.io.IOException;

public final class TokenRequest implements BinderCall {

  public final String accountName;

  public final Bundle extras;

  public TokenRequest(String accountName, Bundle extras) {
    this.accountName = accountName;
    this.extras = extras;
  }

  @Override
  public final Object fetchToken(IBinder binder) throws RemoteException, IOException, GoogleAuthException {
    Bundle response = (Bundle) zzd.zzb(zzf.zza(binder)
        .zza(accountName, extras));

    String error = response.getString("Error");
    // A missing booleanResult key reads as false, so an empty response also throws. The exception
    // carries the Error string, which is null when that key is absent.
    boolean success = response.getBoolean("booleanResult");
    if (!success) {
      throw new GoogleAuthException(error);
    }

    return null;
  }
}
