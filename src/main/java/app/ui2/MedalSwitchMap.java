/*
 * Static table indexed by app.gmst.model.Medal ordinal that maps GOLD to 1, SILVER to 2 and BRONZE
 * to 3. Other constants keep 0, as does any constant whose lookup throws NoSuchFieldError.
 */
package app.ui2;

import app.gmst.model.Medal;

public abstract class MedalSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Medal.values().length];
        try {
            iArr[Medal.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Medal.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Medal.BRONZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
