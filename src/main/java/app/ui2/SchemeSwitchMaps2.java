package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.RankMetric;
import xyz.elmetor.gibmemestrategist.schemes.SortColumn;

/**
 * RankMetric maps POWER to 1 and PRICE to 2. The SortColumn table is numbered on its own, so the
 * same column can get a different number than in RankSchemeSwitchMap.
 */
public abstract class SchemeSwitchMaps2 {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] iArr = new int[RankMetric.values().length];
        try {
            iArr[RankMetric.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RankMetric.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
        // Covers NOW, PROJ, DELTA, P7D and FD_DELTA; other columns, such as VALUE, keep 0.
        int[] iArr1 = new int[SortColumn.values().length];
        try {
            iArr1[SortColumn.RANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[SortColumn.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[SortColumn.NOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[SortColumn.PROJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[SortColumn.DELTA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[SortColumn.P7D.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[SortColumn.FD_DELTA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = iArr1;
    }
}
