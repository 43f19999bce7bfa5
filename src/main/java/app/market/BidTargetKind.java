/*
 * Two bid target kinds, each carrying a lowercase wire string, e.g. COLLECTION yields "collection"
 * from getWire.
 */
package app.market;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BidTargetKind {
    TRAIT("trait"),
    COLLECTION("collection");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wire;

    private BidTargetKind(String wire) {
        this.wire = wire;
    }

    public final String getWire() {
        return this.wire;
    }
}
