/*
 * Successful snipe result carrying the refunded and remaining ammo, the filled count and a
 * registry-match flag. Getters expose three of the four values. Equality, hashing and text form
 * use all four fields.
 */
package app.market;

public final class SnipeSuccess extends SnipeResult {
    private final int ammoRefunded;
    private final int ammoBalance;
    private final int filledCount;
    private final boolean registryMatch;

    /**
     * The four values are stored as passed, with nothing derived or validated here.
     */
    public SnipeSuccess(int ammoRefunded, int ammoBalance, int filledCount, boolean registryMatch) {
        this.ammoRefunded = ammoRefunded;
        this.ammoBalance = ammoBalance;
        this.filledCount = filledCount;
        this.registryMatch = registryMatch;
    }

    public final int getAmmoBalance() { return ammoBalance; }
    public final int getAmmoRefunded() { return ammoRefunded; }
    public final boolean getRegistryMatch() { return registryMatch; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SnipeSuccess)) return false;
        SnipeSuccess that = (SnipeSuccess) other;
        // The filledCount field takes part in equality even though no getter exposes it, so two
        // results with the same visible values can still differ.
        if (this.ammoRefunded != that.ammoRefunded) return false;
        if (this.ammoBalance != that.ammoBalance) return false;
        if (this.filledCount != that.filledCount) return false;
        return this.registryMatch == that.registryMatch;
    }

    @Override
    public int hashCode() {
        // Combines the four fields in declaration order with the multiplier 31, consistent with
        // equals.
        int result = Integer.hashCode(ammoRefunded);
        result = 31 * result + Integer.hashCode(ammoBalance);
        result = 31 * result + Integer.hashCode(filledCount);
        result = 31 * result + Boolean.hashCode(registryMatch);
        return result;
    }

    @Override
    public String toString() {
        // The text starts with "Success" rather than the class name; anything parsing this output
        // must expect that prefix.
        return "Success(ammoRefunded=" + ammoRefunded + ", ammoBalance=" + ammoBalance
                + ", filledCount=" + filledCount + ", registryMatch=" + registryMatch + ")";
    }
}
