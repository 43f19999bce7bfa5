/*
 * Maps CurveStyle ordinals to switch case numbers: FLAT 1, DYNAMIC 2, FAN 3. An unlisted or
 * missing constant leaves its slot at 0.
 */
package app.animation;

import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;

public abstract class FlatModeSwitchMap {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$LayoutMode;

    static {
        int[] ordinals = new int[CurveStyle.values().length];
        // Each slot is filled in its own try, so a NoSuchFieldError skips only that constant.
        try {
            ordinals[CurveStyle.FLAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CurveStyle.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CurveStyle.FAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$LayoutMode = ordinals;
    }
}
