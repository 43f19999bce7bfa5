/*
 * Table from Mode ordinals to switch case numbers, filled once when the class loads: POWER maps to
 * 1, PRICE to 2, and any other Mode stays 0, while a constant missing at run time is skipped.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.Mode;

public abstract class StrategyTypeSwitchMap {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$StrategyType;

    // maps each StrategyType ordinal to its switch case
    static {
        int[] iArr = new int[Mode.values().length];
        try {
            iArr[Mode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Mode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$StrategyType = iArr;
    }
}
