/*
 * Two modes, POWER and PRICE, with POWER returned as the default.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Mode {
    POWER,
    PRICE;

    /**
     * $ENTRIES wraps values() as a Kotlin EnumEntries list, kept in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final SchemeCompanion Companion = new SchemeCompanion();
    private static final Mode DEFAULT = POWER;

    public static final Mode getDefault() {
        return Mode.DEFAULT;
    }
}
