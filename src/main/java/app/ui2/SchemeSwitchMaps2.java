/*
 * Two static switch tables built once. The Mode table maps POWER to 1 and PRICE to 2; the
 * ColumnKey table maps RANK, CARD, NOW, PROJ, DELTA, P7D and FD_DELTA to 1 through 7. Every other
 * constant keeps 0, so a key such as FLOOR, which RankSchemeSwitchMap numbers 4, reads 0 here.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.Mode;
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey;

public abstract class SchemeSwitchMaps2 {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[Mode.values().length];
        try {
            iArr[Mode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Mode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Sized from ColumnKey.values(), so every ordinal is a valid index.
        int[] iArr1 = new int[ColumnKey.values().length];
        try {
            // A constant missing at run time throws NoSuchFieldError, which is caught so its slot
            // stays 0.
            iArr1[ColumnKey.RANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[ColumnKey.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[ColumnKey.NOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[ColumnKey.PROJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[ColumnKey.DELTA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[ColumnKey.P7D.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[ColumnKey.FD_DELTA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = iArr1;
    }
}
