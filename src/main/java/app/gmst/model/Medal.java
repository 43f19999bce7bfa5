package app.gmst.model;

import app.ui.BidComposables;
import lists.EntryList;

/**
 * A separate enum from Badge despite the shared names. The wire text is the external form.
 */
public enum Medal {
    GOLD("gold"),
    SILVER("silver"),
    BRONZE("bronze");

    private static final EntryList entries = BidComposables.createEnumEntries(values());
    public static final MedalCompanion Companion = new MedalCompanion();
    private final String wire;

    private Medal(String wire) {
        this.wire = wire;
    }

    public static EntryList getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
