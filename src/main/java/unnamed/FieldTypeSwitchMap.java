/*
 * Holds two lookup tables, filled once when the class loads, that map a slot for a zzyq or zzyv
 * constant to a small case number. Each slot is written at a fixed literal index; the constant is
 * not asked for its position. The index written beside each constant therefore decides which case
 * number a lookup returns. Slots that are never written keep zero, the default for a new int
 * array.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzyq;
import com.google.android.gms.internal.measurement.zzyv;

public final class FieldTypeSwitchMap {
  /**
   * Eighteen slots, 0 to 17, each get a case number from 1 to 18, but not in matching order: slot
   * 8 gets 11 for STRING, slot 9 gets 9 for GROUP, and slot 13 gets 18 for ENUM.
   */
  public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzyq;
  /**
   * Nine slots where each slot i gets i + 1, so slot 0 holds 1 for INT and slot 8 holds 9 for
   * MESSAGE.
   */
  public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzyv;

  // Each constant is read first so that one missing at runtime is skipped.
  static {
    // Calling values() initializes the enum before any constant is touched; a failure here is
    // outside every guard and aborts class initialization.
    zzyq.values();
    $SwitchMap$com$google$android$gms$internal$measurement$zzyq = new int[18];
    try {
      // Reading the constant is the step that can raise NoSuchFieldError; if it does, the slot
      // write below is skipped and the slot stays zero.
      zzyq fieldType = zzyq.DOUBLE;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.FLOAT;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.INT64;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.UINT64;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[3] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.INT32;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[4] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.FIXED64;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[5] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.FIXED32;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[6] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.BOOL;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[7] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      // GROUP writes slot 9 while STRING, further down, writes slot 8, so the order of these
      // blocks does not follow slot order.
      zzyq fieldType = zzyq.GROUP;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[9] = 9;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.MESSAGE;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[10] = 10;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.STRING;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[8] = 11;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.BYTES;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[11] = 12;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.UINT32;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[12] = 13;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.SFIXED32;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[14] = 14;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.SFIXED64;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[15] = 15;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.SINT32;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[16] = 16;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyq fieldType = zzyq.SINT64;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[17] = 17;
    } catch (NoSuchFieldError e) {
    }
    try {
      // ENUM comes last among these blocks yet fills slot 13, between UINT32 at 12 and SFIXED32 at
      // 14.
      zzyq fieldType = zzyq.ENUM;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyq[13] = 18;
    } catch (NoSuchFieldError e) {
    }
    // The second table follows the same pattern: zzyv is initialized first, then each slot is
    // filled inside its own guard.
    zzyv.values();
    $SwitchMap$com$google$android$gms$internal$measurement$zzyv = new int[9];
    try {
      zzyv javaType = zzyv.INT;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.LONG;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.FLOAT;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[2] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.DOUBLE;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[3] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.BOOLEAN;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[4] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.STRING;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[5] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.BYTE_STRING;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[6] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.ENUM;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[7] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      zzyv javaType = zzyv.MESSAGE;
      $SwitchMap$com$google$android$gms$internal$measurement$zzyv[8] = 9;
    } catch (NoSuchFieldError e) {
    }
  }
}
