/*
 * Builds an int table indexed by TournamentWindow2 ordinal once, when the class loads. UPCOMING
 * maps to 1, CURRENT to 2, ARCHIVED to 3, and any other constant to 0.
 */
package app.tensor;

import tournament.TournamentWindow2;

public abstract class TournamentWindowSwitchMap {
    public static final int[] $SwitchMap$tournament$TournamentWindow2;

    static {
        // The array is sized by values().length, so every ordinal has a slot, and each slot starts
        // at 0.
        int[] map = new int[TournamentWindow2.values().length];
        // each lookup is skipped if the constant is missing at runtime
        try {
            map[TournamentWindow2.UPCOMING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TournamentWindow2.CURRENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TournamentWindow2.ARCHIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tournament$TournamentWindow2 = map;
    }
}
