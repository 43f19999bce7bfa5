/*
 * Three filter states that next cycles through as ALL, OWNED, MISSING, with ALL as the default;
 * matchesCount checks a count against the current state.
 */
package xyz.elmetor.gibmemestrategist.schemes;

/**
 * Filter for holdings: ALL matches every count, OWNED only counts above zero,
 * MISSING only a count of zero.
 */
public enum HoldingsFilter {
    ALL,
    OWNED,
    MISSING;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final FilterModeCompanion Companion = new FilterModeCompanion();
    private static final HoldingsFilter DEFAULT = ALL;

    public static final HoldingsFilter getDefault() {
        return DEFAULT;
    }

    /**
     * Steps by ordinal and wraps MISSING back to ALL, so three calls return the starting state.
     */
    public final HoldingsFilter next() {
        int ordinal = ordinal();
        if (ordinal == 0) {
            return OWNED;
        }
        if (ordinal == 1) {
            return MISSING;
        }
        if (ordinal == 2) {
            return ALL;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * A negative count matches only ALL, since OWNED needs count > 0 and MISSING exactly 0: count
     * -3 under OWNED gives false.
     */
    public final boolean matchesCount(int count) {
        int ordinal = ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return count == 0;
                }
                throw new kotlin.NoWhenBranchMatchedException();
            }
            return count > 0;
        }
        return true;
    }
}
