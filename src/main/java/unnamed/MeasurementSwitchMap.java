/*
 * Lookup table for switch statements over zzvm.zze constants: each constant minus one indexes an
 * entry that holds a case number from 1 to 7. The table has one entry per zze value, and entries
 * that are never set stay 0.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzvm;

// Maps zzvm.zze constants to switch case numbers.
public final class MeasurementSwitchMap {
    public static final int[] switchIndices = new int[zzvm.zze.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length];

    static {
        // Each assignment has its own guard, so a constant that is missing at run time raises
        // NoSuchFieldError that leaves only its own entry at 0 instead of failing class
        // initialization.
        try {
            switchIndices[zzvm.zze.zzbyw - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchIndices[zzvm.zze.zzbyx - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchIndices[zzvm.zze.zzbyv - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchIndices[zzvm.zze.zzbyy - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchIndices[zzvm.zze.zzbyz - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchIndices[zzvm.zze.zzbyt - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchIndices[zzvm.zze.zzbyu - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
