/*
 * Static tables for switch dispatch over match results. The first field maps the MatchState
 * ordinals WON, BYE, LOST, DISQUALIFIED, STARTING and EXECUTING to 1 through 6. The second maps
 * Placement CHAMPION to 1 and RUNNER_UP to 2. Constants not listed keep 0 in both tables.
 */
package app.ui2;

import app.gmst.model.Placement;
import app.gmst.model.MatchState;

// The tab table is built but dropped; the second field holds the placement table.
public abstract class ResultSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by values().length, so each ordinal indexes inside the array.
        int[] iArr = new int[MatchState.values().length];
        try {
            // NoSuchFieldError is caught for each entry, so a constant absent at run time leaves 0
            // and initialization continues.
            iArr[MatchState.WON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MatchState.BYE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MatchState.LOST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MatchState.DISQUALIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MatchState.STARTING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MatchState.EXECUTING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr1 = new int[PairingsTab.values().length];
        try {
            iArr1[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PairingsTab tournamentTab = PairingsTab.PAIRINGS;
            iArr1[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            PairingsTab tournamentTab = PairingsTab.PAIRINGS;
            iArr1[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            PairingsTab tournamentTab = PairingsTab.PAIRINGS;
            iArr1[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] iArr2 = new int[Placement.values().length];
        try {
            iArr2[Placement.CHAMPION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[Placement.RUNNER_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
