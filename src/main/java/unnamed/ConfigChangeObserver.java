/*
 * ContentObserver that calls zzb on the held zza object on every change, whatever selfChange says.
 */
package unnamed;

import android.database.ContentObserver;

import com.google.android.gms.phenotype.zza;

public final class ConfigChangeObserver extends ContentObserver
{

    public final zza phenotype;

    public ConfigChangeObserver(zza phenotype)
    {
        // A null Handler makes onChange run on the thread that delivers the notification.
        super(null);
        this.phenotype = phenotype;
    }

    @Override
    public final void onChange(boolean selfChange)
    {
        this.phenotype.zzb();
    }

}
