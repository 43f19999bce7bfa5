/*
 * Maps each TournamentWindow2 ordinal to a case number: CURRENT 1, UPCOMING 2, ARCHIVED 3, and 0
 * for any other constant. If a constant is missing at run time, the caught NoSuchFieldError leaves
 * its slot at 0.
 */
package app.ui2;

import tournament.TournamentWindow2;

public abstract class ScheduleStatusSwitch {
    public static final int[] $SwitchMap$app$schedule$ScheduleStatus;

    static {
        int[] ordinals = new int[TournamentWindow2.values().length];
        try {
            ordinals[TournamentWindow2.CURRENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TournamentWindow2.UPCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TournamentWindow2.ARCHIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$schedule$ScheduleStatus = ordinals;
    }
}
