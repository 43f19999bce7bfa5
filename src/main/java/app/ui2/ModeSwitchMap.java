/*
 * Static lookup tables that turn enum ordinals into the small case numbers used by switch
 * statements. Each slot starts at zero, so an ordinal given no entry maps to 0.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.Mode;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric;

    static {
        // Sized by Mode's constant count so every ordinal has a slot; POWER maps to 1 and PRICE to
        // 2.
        final int[] metricMap = new int[Mode.values().length];
        // A NoSuchFieldError, raised when the constant is absent at run time, is swallowed and
        // leaves that slot zero.
        try {
            metricMap[Mode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            metricMap[Mode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric = metricMap;
        final int[] columnMap = new int[PredictColumn.values().length];
        try {
            columnMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            final PredictColumn proj = PredictColumn.PROJ;
            columnMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            final PredictColumn proj = PredictColumn.PROJ;
            columnMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            final PredictColumn proj = PredictColumn.PROJ;
            columnMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            final PredictColumn proj = PredictColumn.PROJ;
            columnMap[5] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            final PredictColumn proj = PredictColumn.PROJ;
            columnMap[4] = 6;
        } catch (NoSuchFieldError ignored) {}
    }
}
