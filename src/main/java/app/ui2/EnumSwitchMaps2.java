/*
 * Builds an int table once, during static initialization, that maps TournamentWindow2 constants to
 * small case numbers for switch dispatch. Each index is a constant's ordinal: UPCOMING maps to 1,
 * CURRENT maps to 2, and any other constant keeps 0.
 */
package app.ui2;

import tournament.TournamentWindow2;

// Only the last table is published; the first two are built and dropped.
public abstract class EnumSwitchMaps2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[EntryPhase.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryPhase entryPhase = EntryPhase.ENTERING;
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryPhase entryPhase = EntryPhase.ENTERING;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] iArr1 = new int[EntryFilter.values().length];
        try {
            iArr1[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryFilter entryFilter = EntryFilter.ALL;
            iArr1[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EntryFilter entryFilter = EntryFilter.ALL;
            iArr1[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Sized by values().length, so every ordinal is in range.
        int[] iArr2 = new int[TournamentWindow2.values().length];
        try {
            // If a constant is missing at run time, NoSuchFieldError is caught and its slot stays
            // 0 rather than failing class initialization.
            iArr2[TournamentWindow2.UPCOMING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[TournamentWindow2.CURRENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr2;
    }
}
