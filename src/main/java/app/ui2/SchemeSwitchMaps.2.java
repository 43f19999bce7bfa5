/*
 * Builds at class load an int table indexed by Mode ordinal that maps POWER to 1 and PRICE to 2;
 * all other slots stay 0.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.Mode;

/** Ordinal lookup table used when switching over {@link Mode}. */
public abstract class SchemeSwitchMaps {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$Mode;

    static {
        int[] mapping = new int[Mode.values().length];
        // If the loaded Mode lacks this constant, NoSuchFieldError is caught and the slot stays 0.
        try {
            mapping[Mode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Mode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$Mode = mapping;
    }
}
