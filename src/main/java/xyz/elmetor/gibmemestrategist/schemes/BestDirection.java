/*
 * Three constants with no behaviour; $ENTRIES lists them in declaration order.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public enum BestDirection {
    HIGH_BEST,
    LOW_BEST,
    NEUTRAL;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
