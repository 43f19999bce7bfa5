/*
 * Static switch tables. championship.Medal ordinals map GOLD, SILVER and BRONZE to 1 through 3,
 * and RowStyle ordinals map GOLD, SILVER, BRONZE, YOU and PLAIN to 1 through 5. Unlisted constants
 * keep 0, and the NoSuchFieldError catch on each entry lets initialization finish if a constant is
 * absent at run time.
 */
package app.ui2;

import championship.Medal;
import app.leaderboard.RowStyle;

public abstract class TierSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // This Medal is championship.Medal, not the app.gmst.model.Medal that MedalSwitchMap
        // indexes.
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
        int[] iArr1 = new int[RowStyle.values().length];
        try {
            iArr1[RowStyle.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[RowStyle.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[RowStyle.BRONZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[RowStyle.YOU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr1[RowStyle.PLAIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = iArr1;
    }
}
