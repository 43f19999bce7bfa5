/*
 * Builds a table from each CurveStyle ordinal to a fixed case number: FLAT to 1, FAN to 2 and
 * DYNAMIC to 3. Because ordinals are read at runtime, a switch keyed on this table still works if
 * the enum is reordered, and any other constant reads as 0.
 */
package app.tensor;

import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;

public abstract class SchemeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CurveStyle.values().length];
        // a constant missing at runtime is simply left unmapped
        try {
            mapping[CurveStyle.FLAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CurveStyle.FAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CurveStyle.DYNAMIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
