package app.animation;

import xyz.elmetor.gibmemestrategist.schemes.SortMetric;
import xyz.elmetor.gibmemestrategist.schemes.TableColumn;

/**
 * Switch case numbers by ordinal. SortMetric: POWER 1, PRICE 2. TableColumn: RANK 1 up to OWN 7,
 * in the order listed.
 */
public abstract class ColumnSwitchMap {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric;
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$TableColumn;

    static {
        int[] metricOrdinals = new int[SortMetric.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot 0
        // and the rest still fill.
        try {
            metricOrdinals[SortMetric.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            metricOrdinals[SortMetric.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric = metricOrdinals;
        // This array is separate from the metric map. Unlisted TableColumn ordinals stay 0 and
        // fall to the default case.
        int[] columnOrdinals = new int[TableColumn.values().length];
        try {
            columnOrdinals[TableColumn.RANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[TableColumn.CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[TableColumn.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[TableColumn.P24H.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[TableColumn.P7D.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[TableColumn.SPARKLINE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            columnOrdinals[TableColumn.OWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$TableColumn = columnOrdinals;
    }
}
