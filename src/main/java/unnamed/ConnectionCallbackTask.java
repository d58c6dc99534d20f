/*
 * When execute runs, calls zaak.zaa with the stored callbackOwner and connectionResult; the zabd
 * owner is passed on to the superclass.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.signin.internal.zaj;

public final class ConnectionCallbackTask extends ConnectionTask2 {

    public final zaak callbackOwner;
    public final zaj connectionResult;

    public ConnectionCallbackTask(zabd owner, zaak callbackOwner, zaj connectionResult) {
        super(owner);

        this.callbackOwner = callbackOwner;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void execute() {
        zaak.zaa(callbackOwner, connectionResult);
    }
}
