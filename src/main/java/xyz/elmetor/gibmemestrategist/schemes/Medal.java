/*
 * Three ordered constants with no behaviour; $ENTRIES lists them in declaration order.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public enum Medal {
    GOLD,
    SILVER,
    BRONZE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
