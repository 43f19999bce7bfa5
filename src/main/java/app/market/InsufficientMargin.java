/*
 * Snipe outcome recording a margin shortfall as three lamport amounts plus a flag for whether a
 * margin exists. The class only stores these values and exposes them through getters. Equality,
 * hashing and text form all cover the four fields.
 */
package app.market;

public final class InsufficientMargin extends SnipeOutcome {
    private final long requiredLamports;
    private final long availableLamports;
    private final long shortfallLamports;
    private final boolean marginExists;

    /**
     * All four values are taken from the caller; the shortfall is stored as given, not computed
     * here from required minus available.
     */
    public InsufficientMargin(long requiredLamports, long availableLamports, long shortfallLamports, boolean marginExists) {
        this.requiredLamports = requiredLamports;
        this.availableLamports = availableLamports;
        this.shortfallLamports = shortfallLamports;
        this.marginExists = marginExists;
    }

    public final long getAvailableLamports() { return availableLamports; }
    public final boolean getMarginExists() { return marginExists; }
    public final long getRequiredLamports() { return requiredLamports; }
    public final long getShortfallLamports() { return shortfallLamports; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InsufficientMargin)) return false;
        InsufficientMargin that = (InsufficientMargin) other;
        // Compares fields in declaration order and returns false at the first mismatch; all four
        // must match for equality.
        if (this.requiredLamports != that.requiredLamports) return false;
        if (this.availableLamports != that.availableLamports) return false;
        if (this.shortfallLamports != that.shortfallLamports) return false;
        return this.marginExists == that.marginExists;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, each step multiplying by 31, so
        // equal instances give equal hashes.
        int result = Long.hashCode(requiredLamports);
        result = 31 * result + Long.hashCode(availableLamports);
        result = 31 * result + Long.hashCode(shortfallLamports);
        result = 31 * result + Boolean.hashCode(marginExists);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field by name, which makes logged outcomes readable without calling the
        // getters.
        return "InsufficientMargin(requiredLamports=" + requiredLamports + ", availableLamports=" + availableLamports
                + ", shortfallLamports=" + shortfallLamports + ", marginExists=" + marginExists + ")";
    }
}
