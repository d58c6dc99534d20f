/*
 * Fills a table mapping seven zzmd.zzd constants to the numbers 1 to 7 when the class loads. Each
 * constant minus one gives its slot, so a constant equal to 3 fills slot 2.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmd;

public final class ErrorTypeMap {
    /**
     * The length equals the number of values returned, so every constant has a slot, and any slot
     * not assigned stays 0.
     */
    public static final int[] ordinalMap = new int[zzmd.zzd.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length];

    static {
        // Each assignment has its own catch, so a constant absent at run time leaves only its slot
        // at 0 and the rest still fill.
        try {
            ordinalMap[zzmd.zzd.zzajh - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[zzmd.zzd.zzaji - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[zzmd.zzd.zzajg - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[zzmd.zzd.zzajj - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[zzmd.zzd.zzajk - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[zzmd.zzd.zzaje - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[zzmd.zzd.zzajf - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
