/*
 * Immutable value grouping four inputs: card count, latest card update time, and two hashes.
 * equals and hashCode both use all four fields, so two instances are equal only when every input
 * matches.
 */
package app.tensor;

import app.actions.HashCombiner;

public final class ReadyCardsInputs {
    public final int cardsCount;
    public final long cardsMaxUpdatedAt;
    public final int manualPowerHash;
    public final int snapshotHash;

    /**
     * Argument order differs from field order. i is cardsCount, i2 is manualPowerHash, i3 is
     * snapshotHash, and the long j is cardsMaxUpdatedAt.
     */
    public ReadyCardsInputs(int i, int i2, int i3, long j) {
        this.cardsCount = i;
        this.cardsMaxUpdatedAt = j;
        this.manualPowerHash = i2;
        this.snapshotHash = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true at once. Non-ReadyCardsInputs objects, including null,
        // return false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyCardsInputs)) {
            return false;
        }
        ReadyCardsInputs readyCardsInputs = (ReadyCardsInputs) obj;
        if (this.cardsCount != readyCardsInputs.cardsCount) {
            return false;
        }
        if (this.cardsMaxUpdatedAt != readyCardsInputs.cardsMaxUpdatedAt) {
            return false;
        }
        if (this.manualPowerHash != readyCardsInputs.manualPowerHash) {
            return false;
        }
        return this.snapshotHash == readyCardsInputs.snapshotHash;
    }

    @Override
    public final int hashCode() {
        // Folds cardsCount, then cardsMaxUpdatedAt, then manualPowerHash with multiplier 31, and
        // adds snapshotHash last. These are the same four fields equals compares, keeping the two
        // consistent.
        return Integer.hashCode(this.snapshotHash) + HashCombiner.combine(this.manualPowerHash, org.bouncycastle.jcajce.provider.symmetric.a_2.c(this.cardsMaxUpdatedAt, Integer.hashCode(this.cardsCount) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "ReadyCardsInputs(cardsCount=" + this.cardsCount + ", cardsMaxUpdatedAt=" + this.cardsMaxUpdatedAt + ", manualPowerHash=" + this.manualPowerHash + ", snapshotHash=" + this.snapshotHash + ")";
    }
}
