/*
 * Capacity result recording the filled count, the current cap and a requested cap. It only stores
 * these three integers and exposes them through getters. Equality, hashing and text form cover all
 * three fields.
 */
package app.market;

public final class QuantityBelowFilled extends CapacityResult {
    private final int currentFilled;
    private final int currentCap;
    private final int requestedCap;

    /**
     * Stores the three counts exactly as passed; no check here that the requested cap is below the
     * filled count.
     */
    public QuantityBelowFilled(int currentFilled, int currentCap, int requestedCap) {
        this.currentFilled = currentFilled;
        this.currentCap = currentCap;
        this.requestedCap = requestedCap;
    }

    public final int getCurrentCap() { return currentCap; }
    public final int getCurrentFilled() { return currentFilled; }
    public final int getRequestedCap() { return requestedCap; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuantityBelowFilled)) return false;
        QuantityBelowFilled that = (QuantityBelowFilled) other;
        // Equal only when all three counts match, checked in declaration order.
        if (this.currentFilled != that.currentFilled) return false;
        if (this.currentCap != that.currentCap) return false;
        return this.requestedCap == that.requestedCap;
    }

    @Override
    public int hashCode() {
        // Folds filled, current cap, then requested cap with the multiplier 31, matching the order
        // equals uses.
        int result = Integer.hashCode(currentFilled);
        result = 31 * result + Integer.hashCode(currentCap);
        result = 31 * result + Integer.hashCode(requestedCap);
        return result;
    }

    @Override
    public String toString() {
        return "QuantityBelowFilled(currentFilled=" + currentFilled + ", currentCap=" + currentCap
                + ", requestedCap=" + requestedCap + ")";
    }
}
