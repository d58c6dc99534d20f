/*
 * Builds two static int tables, one for zzjd and one for zzji, that a switch reads to turn a
 * constant's slot into a case number starting at 1. Both are filled once, in the static
 * initializer, when the class first loads. Each entry is written inside its own try block, so a
 * constant that is absent at run time leaves only its own slot at 0 instead of failing class
 * loading. A slot left at 0 matches no case number, so that constant falls to the switch's default
 * branch.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzjd;
import com.google.android.gms.internal.vision.zzji;

/**
 * Ordinal lookup tables for switches over {@link zzjd} and {@link zzji}.
 */
public final class ProtoTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$vision$zzjd;
    public static final int[] $SwitchMap$com$google$android$gms$internal$vision$zzji;

    static {
        // Calling values() first makes sure the enum class is initialized before any slot is
        // written; the returned array itself is discarded.
        zzjd.values();
        // Eighteen slots, indices 0 to 17, one for each constant listed below; a slot that is
        // never written keeps Java's default value 0.
        $SwitchMap$com$google$android$gms$internal$vision$zzjd = new int[18];
        try {
            // Reading the constant is the step that can throw NoSuchFieldError; the local exists
            // only for that access, and the catch leaves the slot at 0.
            zzjd constant = zzjd.DOUBLE;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.FLOAT;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.INT64;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.UINT64;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.INT32;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.FIXED64;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.FIXED32;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.BOOL;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[7] = 8;
        } catch (NoSuchFieldError e) {}
        // Slots are not filled in listing order: GROUP takes slot 9 and MESSAGE slot 10, while
        // STRING, listed after them, takes slot 8 with case number 11, so case numbers follow the
        // listing and not the slot.
        try {
            zzjd constant = zzjd.GROUP;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.MESSAGE;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.STRING;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[8] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.BYTES;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.UINT32;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[12] = 13;
        } catch (NoSuchFieldError e) {}
        // SFIXED32 skips slot 13, which ENUM fills last with case number 18; in the end each slot
        // 0 to 17 is written exactly once and each number 1 to 18 is used once.
        try {
            zzjd constant = zzjd.SFIXED32;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[14] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.SFIXED64;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[15] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.SINT32;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[16] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.SINT64;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[17] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            zzjd constant = zzjd.ENUM;
            $SwitchMap$com$google$android$gms$internal$vision$zzjd[13] = 18;
        } catch (NoSuchFieldError e) {}
        // The zzji table repeats the pattern with 9 slots; here every case number is its slot plus
        // one, so BOOLEAN in slot 4 gets 5 and MESSAGE in slot 8 gets 9.
        zzji.values();
        $SwitchMap$com$google$android$gms$internal$vision$zzji = new int[9];
        try {
            zzji constant = zzji.INT;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.LONG;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.FLOAT;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.DOUBLE;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.BOOLEAN;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.STRING;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.BYTE_STRING;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.ENUM;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            zzji constant = zzji.MESSAGE;
            $SwitchMap$com$google$android$gms$internal$vision$zzji[8] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
