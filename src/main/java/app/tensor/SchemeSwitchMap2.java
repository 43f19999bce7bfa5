/*
 * Builds, once at class load, a table from Mode ordinals to switch case numbers. POWER maps to 1,
 * PRICE maps to 2, and every other mode stays 0.
 */
package app.tensor;

import xyz.elmetor.gibmemestrategist.schemes.Mode;

// Ordinal lookup table for switches over SortMetric
public abstract class SchemeSwitchMap2 {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric;

    static {
        int[] map = new int[Mode.values().length];
        try {
            map[Mode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Mode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMetric = map;
    }
}
