package app.gmst.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Placement {
    CHAMPION("champion"),
    /**
     * The wire form uses an underscore, "runner_up", and incoming text must match it exactly.
     */
    RUNNER_UP("runner_up"),
    ROUND("round"),
    NONE("none");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final PlacementCompanion Companion = new PlacementCompanion();
    private final String wire;

    private Placement(String wire) {
        this.wire = wire;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
