package app.market;

import app.ui.BidComposables;

/**
 * Each constant carries a lowercase wire string, returned unchanged by getWire.
 */
public enum BidTargetKind {
    TRAIT("trait"),
    COLLECTION("collection");

    private static final Y3.a_2 $ENTRIES = BidComposables.createEnumEntries(values());
    private final String wire;

    private BidTargetKind(String wire) {
        this.wire = wire;
    }

    public final String getWire() {
        return this.wire;
    }
}
