/*
 * Builds two lookup tables that turn enum ordinals into small consecutive case numbers, one for
 * Mode and one for ColumnKey, so a switch can branch on table[value.ordinal()]. Entries for
 * constants that are not listed stay 0 and match no case.
 */
package app.animation;

import xyz.elmetor.gibmemestrategist.schemes.Mode;
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey;

public abstract class ColumnSwitchMap {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric;
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$TableColumn;

    static {
        int[] metricOrdinals = new int[Mode.values().length];
        // Each assignment sits in its own try. If a listed constant is absent from the enum at run
        // time, the NoSuchFieldError leaves only that slot at 0 and the other slots still fill.
        try {
            metricOrdinals[Mode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            metricOrdinals[Mode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric = metricOrdinals;
        // Column cases run 1 to 7 in the order RANK, CARD, VALUE, P24H, P7D, SPARKLINE, OWN. For
        // example, VALUE maps to 3.
        int[] columnOrdinals = new int[ColumnKey.values().length];
        try {
            columnOrdinals[ColumnKey.RANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[ColumnKey.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[ColumnKey.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[ColumnKey.P24H.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[ColumnKey.P7D.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[ColumnKey.SPARKLINE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[ColumnKey.OWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$TableColumn = columnOrdinals;
    }
}
