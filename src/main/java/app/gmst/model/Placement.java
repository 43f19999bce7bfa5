package app.gmst.model;

import app.ui.BidComposables;
import lists.EntryList;

public enum Placement {
    CHAMPION("champion"),
    /**
     * The wire form uses an underscore, "runner_up", and incoming text must match it exactly.
     */
    RUNNER_UP("runner_up"),
    ROUND("round"),
    NONE("none");

    private static final EntryList entries = BidComposables.createEnumEntries(values());
    public static final PlacementCompanion Companion = new PlacementCompanion();
    private final String wire;

    private Placement(String wire) {
        this.wire = wire;
    }

    public static EntryList getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
