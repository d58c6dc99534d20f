/*
 * Runnable that records a screen transition on the measurement service. When sendScreenView is set
 * and zzaro exists, it first passes zzaro to zzdo.zza. It then logs a "_vs" event with the current
 * screen's data if there is no previous screen, or if the previous one differs in zzarm, zzarl or
 * zzuw; the event also carries the previous screen's values under "_pn", "_pc" and "_pi". Finally
 * it stores the current screen as zzaro and passes it to zzgg().zzb.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzdn;
import com.google.android.gms.measurement.internal.zzdo;
import com.google.android.gms.measurement.internal.zzfk;

public final class ScreenViewEventTask implements Runnable {
    public final zzdo measurementService;
    public final boolean sendScreenView;
    public final zzdn previousScreen;
    public final zzdn currentScreen;

    public ScreenViewEventTask(zzdo measurementService, boolean sendScreenView, zzdn previousScreen, zzdn currentScreen) {
        this.measurementService = measurementService;
        this.sendScreenView = sendScreenView;
        this.previousScreen = previousScreen;
        this.currentScreen = currentScreen;
    }

    @Override
    public final void run() {
        boolean sameScreen = true;
        if (this.sendScreenView && this.measurementService.zzaro != null) {
            zzdo.zza(this.measurementService, this.measurementService.zzaro);
        }
        // A difference in any of the three fields counts as a new screen, with the two string
        // fields compared through zzfk.zzu; a null previous screen always counts as new.
        if (this.previousScreen == null || this.previousScreen.zzarm != this.currentScreen.zzarm || !zzfk.zzu(this.previousScreen.zzarl, this.currentScreen.zzarl) || !zzfk.zzu(this.previousScreen.zzuw, this.currentScreen.zzuw)) {
            sameScreen = false;
        }
        if (!sameScreen) {
            Bundle bundle = new Bundle();
            zzdo.zza(this.currentScreen, bundle, true);
            if (this.previousScreen != null) {
                // _pn is written only when the previous zzuw is non-null, while _pc and _pi are
                // always written once a previous screen exists.
                if (this.previousScreen.zzuw != null) {
                    bundle.putString("_pn", this.previousScreen.zzuw);
                }
                bundle.putString("_pc", this.previousScreen.zzarl);
                bundle.putLong("_pi", this.previousScreen.zzarm);
            }
            this.measurementService.zzge().zza("auto", "_vs", bundle);
        }
        // zzaro is replaced even when no event was logged.
        this.measurementService.zzaro = this.currentScreen;
        this.measurementService.zzgg().zzb(this.currentScreen);
    }
}
