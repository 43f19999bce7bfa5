/*
 * Immutable pair of flags saying whether collection bids and trait bids are supported. Only
 * traitBids has a getter, but equals, hashCode and toString all use both flags, so two values
 * differing only in collectionBids are unequal.
 */
package app.market;

public final class TensorCapabilities {
    public static final int $stable = 0;
    private final boolean collectionBids;
    private final boolean traitBids;

    /**
     * Argument order is (collectionBids, traitBids), so swapping the booleans would silently swap
     * the meanings.
     */
    public TensorCapabilities(boolean collectionBids, boolean traitBids) {
        this.collectionBids = collectionBids;
        this.traitBids = traitBids;
    }

    public final boolean getTraitBids() {
        return this.traitBids;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TensorCapabilities)) {
            return false;
        }
        TensorCapabilities tensorCapabilities = (TensorCapabilities)object;
        if (this.collectionBids != tensorCapabilities.collectionBids) {
            return false;
        }
        return this.traitBids == tensorCapabilities.traitBids;
    }

    /**
     * Uses Boolean.hashCode, where true is 1231 and false is 1237, so collectionBids true with
     * traitBids false gives 1231 * 31 + 1237 = 39398.
     */
    public int hashCode() {
        int collectionHash = Boolean.hashCode(this.collectionBids);
        int traitHash = Boolean.hashCode(this.traitBids);
        return collectionHash * 31 + traitHash;
    }

    public String toString() {
        boolean collectionBids = this.collectionBids;
        boolean traitBids = this.traitBids;
        StringBuilder stringBuilder = new StringBuilder("TensorCapabilities(collectionBids=");
        stringBuilder.append(collectionBids);
        stringBuilder.append(", traitBids=");
        stringBuilder.append(traitBids);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
