package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.SortColumn;

/**
 * Maps each SortColumn ordinal to a branch number from 1 to 10; constants not listed keep 0. Each
 * store is guarded, so a constant missing at run time leaves its slot 0 and class initialisation
 * still succeeds.
 */
public abstract class RankSchemeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values(), so every ordinal has a slot, including unlisted ones.
        int[] iArr = new int[SortColumn.values().length];
        try {
            iArr[SortColumn.RANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.FLOOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.LAST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.FLOOR_DELTA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.POWER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.TIER_PEAK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.DEAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SortColumn.PWR_NR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
