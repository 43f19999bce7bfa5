/*
 * Maps Medal ordinals to switch case numbers: GOLD 1, SILVER 2, BRONZE 3. Other or missing
 * constants stay 0 and match no case.
 */
package app.animation;

import xyz.elmetor.gibmemestrategist.schemes.Medal;

public abstract class MedalSwitchMap {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$Medal;

    static {
        int[] ordinals = new int[Medal.values().length];
        // Each slot is filled in its own try, so a NoSuchFieldError skips only that constant.
        try {
            ordinals[Medal.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Medal.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Medal.BRONZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$Medal = ordinals;
    }
}
