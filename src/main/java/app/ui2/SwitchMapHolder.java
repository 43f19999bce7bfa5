/*
 * Builds ordinal-to-case lookup tables for SortMode, SchemeMetric, MetricType, DisplayMode and
 * SortDirection in the static initializer, each slot holding a case number from 1, or 0 when no
 * case applies. Every write sits in its own try, so a constant removed at run time leaves its slot
 * at 0 instead of failing class loading. The SortMode and MetricType tables are exposed as public
 * fields.
 */
package app.ui2;

import domain.MetricType;
import xyz.elmetor.gibmemestrategist.schemes.SchemeMetric;

// Ordinal-to-case tables used by switch statements over these enums.
public abstract class SwitchMapHolder {
    /**
     * Indexed by SortMode ordinal; SortMode needs at least seven constants, because position 6 is
     * written and an ArrayIndexOutOfBoundsException is not caught.
     */
    public static final int[] $SwitchMap$app$ui2$SortMode;
    /**
     * Indexed by MetricType ordinal: POWER 1, BUY 2, SELL 3, R_LONG 4, R_SHORT 5, DELTA 6, any
     * other 0.
     */
    public static final int[] $SwitchMap$domain$MetricType;

    static {
        // Uses fixed positions rather than ordinal(): position 5 gives case 1, 4 gives 2, 6 gives
        // 3, 3 gives 4, and 0, 1, 2 give 5, 6, 7.
        int[] sortModeMap = new int[SortMode.values().length];
        try {
            sortModeMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The ALPHA read happens inside the try; the slot written is the fixed position, not
            // ALPHA's ordinal.
            SortMode mode = SortMode.ALPHA;
            sortModeMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortMode mode = SortMode.ALPHA;
            sortModeMap[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SortMode mode = SortMode.ALPHA;
            sortModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SortMode mode = SortMode.ALPHA;
            sortModeMap[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SortMode mode = SortMode.ALPHA;
            sortModeMap[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SortMode mode = SortMode.ALPHA;
            sortModeMap[2] = 7;
        } catch (NoSuchFieldError e) {}
        // These slots come from ordinal(), so they follow the constants if the enum is reordered;
        // CARD gives 1 through VALUE at 7.
        int[] schemeMetricMap = new int[SchemeMetric.values().length];
        try {
            schemeMetricMap[SchemeMetric.CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            schemeMetricMap[SchemeMetric.FLOOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            schemeMetricMap[SchemeMetric.LAST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            schemeMetricMap[SchemeMetric.FLOOR_DELTA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            schemeMetricMap[SchemeMetric.POWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            schemeMetricMap[SchemeMetric.DEAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            schemeMetricMap[SchemeMetric.VALUE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Published only after all seven SortMode slots are written, so readers see the full
        // table.
        $SwitchMap$app$ui2$SortMode = sortModeMap;
        int[] metricTypeMap = new int[MetricType.values().length];
        try {
            metricTypeMap[MetricType.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypeMap[MetricType.BUY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypeMap[MetricType.SELL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypeMap[MetricType.R_LONG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypeMap[MetricType.R_SHORT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypeMap[MetricType.DELTA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$domain$MetricType = metricTypeMap;
        // Only positions 0 and 1 are written, so DisplayMode needs at least two constants; reading
        // values() inside the try follows the same pattern as the entries above.
        int[] displayModeMap = new int[DisplayMode.values().length];
        try {
            displayModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayMode[] displayModes = DisplayMode.values();
            displayModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Position 0 gives case 1 and position 1 gives case 2, as in the DisplayMode table.
        int[] sortDirectionMap = new int[SortDirection.values().length];
        try {
            sortDirectionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortDirection[] sortDirections = SortDirection.values();
            sortDirectionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
