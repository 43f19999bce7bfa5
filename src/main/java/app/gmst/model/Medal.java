/*
 * The three medal tiers with their lowercase wire strings; Badge opens with the same three names
 * and strings and then adds PLAIN and YOU.
 */
package app.gmst.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Medal {
    GOLD("gold"),
    SILVER("silver"),
    BRONZE("bronze");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final MedalCompanion Companion = new MedalCompanion();
    private final String wire;

    private Medal(String wire) {
        this.wire = wire;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
