/*
 * Immutable value holding total and reachable hour counts plus an active flag, with equality over
 * all three fields. hashCode feeds the same three fields through HashCombiner, so equal windows
 * hash alike.
 */
package app.ui2;

import app.actions.HashCombiner;

public final class BattleShiftWindow {
    public final boolean active;
    public final int reachableHours;
    public final int totalHours;

    /**
     * The arguments run total, reachable, active, which differs from the field declaration order,
     * so check positions at call sites.
     */
    public BattleShiftWindow(int i, int i2, boolean z) {
        this.totalHours = i;
        this.reachableHours = i2;
        this.active = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BattleShiftWindow)) {
            return false;
        }
        BattleShiftWindow battleReportScrapper2 = (BattleShiftWindow) obj;
        if (this.totalHours != battleReportScrapper2.totalHours) {
            return false;
        }
        if (this.reachableHours != battleReportScrapper2.reachableHours) {
            return false;
        }
        return this.active == battleReportScrapper2.active;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.active) + HashCombiner.combine(this.reachableHours, Integer.hashCode(this.totalHours) * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed label is GmstBattleShiftWindow, not the class name, so search logs for that
        // text.
        return "GmstBattleShiftWindow(totalHours=" + this.totalHours + ", reachableHours=" + this.reachableHours + ", active=" + this.active + ")";
    }
}
