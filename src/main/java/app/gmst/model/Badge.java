/*
 * Badge kinds, each tied to the lowercase string used for it on the wire; entries lists all five
 * constants in declaration order as a Kotlin EnumEntries.
 */
package app.gmst.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Badge {
    GOLD("gold"),
    SILVER("silver"),
    BRONZE("bronze"),
    PLAIN("plain"),
    YOU("you");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final BadgeCompanion Companion = new BadgeCompanion();
    private final String wire;

    private Badge(String wire) {
        this.wire = wire;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getWire() {
        return this.wire;
    }
}
