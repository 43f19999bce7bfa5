/*
 * Maps CurveStyle ordinals to case numbers FAN 1, FLAT 2, DYNAMIC 3. This numbering differs from
 * FlatModeSwitchMap's, so a switch must read the table of its own class.
 */
package app.animation;

import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$LayoutMode;

    static {
        int[] ordinals = new int[CurveStyle.values().length];
        try {
            ordinals[CurveStyle.FAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CurveStyle.FLAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CurveStyle.DYNAMIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$LayoutMode = ordinals;
    }
}
