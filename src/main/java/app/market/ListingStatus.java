/*
 * Three listing states, SOLD, LISTED and SWAPPED, with the entries list built from values() in
 * that order.
 */
package app.market;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListingStatus {
    SOLD,
    LISTED,
    SWAPPED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private ListingStatus() {
    }
}
