/*
 * Match lifecycle states, each tied to a lowercase wire string; MatchStateCompanion.fromWire turns
 * incoming strings back into these constants, comparing without regard to case.
 */
package app.gmst.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MatchState {
    STARTING("starting"),
    EXECUTING("executing"),
    WON("won"),
    LOST("lost"),
    BYE("bye"),
    DISQUALIFIED("disqualified");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final MatchStateCompanion Companion = new MatchStateCompanion();
    private final String wire;

    private MatchState(String wire) {
        this.wire = wire;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
