/*
 * Immutable value holding a lamports amount together with a setAtMs value. equals, hashCode and
 * toString each use both fields, so two instances match only when both longs are equal.
 */
package app.tensor;

import app.wallet.Helpers;

public final class BidPriceOverride {
    public final long lamports;
    public final long setAtMs;
    public BidPriceOverride(long lamports, long setAtMs) {
        this.lamports = lamports;
        this.setAtMs = setAtMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BidPriceOverride)) {
            return false;
        }
        BidPriceOverride other = (BidPriceOverride) o;
        if (this.lamports != other.lamports) {
            return false;
        }
        return setAtMs == other.setAtMs;
    }

    @Override
    public final int hashCode() {
        // Combines the two longs as 31 * hash(lamports) + hash(setAtMs), so lamports 2 and setAtMs
        // 5 give 62 + 5 = 67.
        int hash = Long.hashCode(lamports) * 31;
        return Long.hashCode(setAtMs) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BidPriceOverride(lamports=").append(lamports).append(", setAtMs=");
        return Helpers.buildString(setAtMs, ")", builder);
    }
}
