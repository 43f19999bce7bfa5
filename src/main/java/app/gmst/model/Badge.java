package app.gmst.model;

import app.ui.BidComposables;
import lists.EntryList;

public enum Badge {
    GOLD("gold"),
    SILVER("silver"),
    BRONZE("bronze"),
    PLAIN("plain"),
    /**
     * YOU has no Medal counterpart, and EnumMappings gives it case 5.
     */
    YOU("you");

    private static final EntryList entries = BidComposables.createEnumEntries(values());
    public static final BadgeCompanion Companion = new BadgeCompanion();
    private final String wire;

    private Badge(String wire) {
        this.wire = wire;
    }

    public static EntryList getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
