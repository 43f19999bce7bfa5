/*
 * Overall run states with lowercase wire strings; unlike MatchState, it has RUNNING and FINISHED
 * and no won, lost, bye or disqualified outcomes.
 */
package app.gmst.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum RunStatus {
    STARTING("starting"),
    RUNNING("running"),
    EXECUTING("executing"),
    FINISHED("finished");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final RunStatusCompanion Companion = new RunStatusCompanion();
    private final String wire;

    private RunStatus(String wire) {
        this.wire = wire;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
