package app.market;

import app.ui.BidComposables;

/**
 * Plain constants with no fields. Reordering them changes their ordinal values.
 */
public enum ListingStatus {
    SOLD,
    LISTED,
    SWAPPED;

    private static final Y3.a_2 $ENTRIES = BidComposables.createEnumEntries(values());

    private ListingStatus() {
    }
}
