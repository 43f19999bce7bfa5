/*
 * Static table, built once, that turns ColumnKey ordinals into case numbers 1 to 10 in this order:
 * RANK, CARD, VALUE, FLOOR, LAST, FLOOR_DELTA, POWER, TIER_PEAK, DEAL, PWR_NR. Columns not listed
 * keep 0.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.ColumnKey;

public abstract class RankSchemeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Its length comes from values(), so each ordinal is a valid index.
        int[] iArr = new int[ColumnKey.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError, which is caught so its slot
            // stays 0 and the rest of the table still fills.
            iArr[ColumnKey.RANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.FLOOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.LAST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.FLOOR_DELTA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.POWER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.TIER_PEAK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.DEAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColumnKey.PWR_NR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
