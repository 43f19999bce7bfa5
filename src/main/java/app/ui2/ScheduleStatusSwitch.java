package app.ui2;

import app.schedule.ScheduleStatus;

public abstract class ScheduleStatusSwitch {
    public static final int[] $SwitchMap$app$schedule$ScheduleStatus;

    static {
        // Indexed by ordinal. A constant missing at runtime is skipped and stays 0, which is the
        // default branch.
        int[] ordinals = new int[ScheduleStatus.values().length];
        try {
            ordinals[ScheduleStatus.CURRENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScheduleStatus.UPCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ScheduleStatus.ARCHIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$schedule$ScheduleStatus = ordinals;
    }
}
