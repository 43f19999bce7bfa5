/*
 * Immutable result carrying a marked count, a lamport amount and whether the mark was already
 * recorded, with equality, hashing and text form over all three.
 */
package api;

public final class RecordedMark extends Failure {
    public final int marked;
    public final long lamports;
    public final boolean alreadyRecorded;

    public RecordedMark(int marked, long lamports, boolean alreadyRecorded) {
        this.marked = marked;
        this.lamports = lamports;
        this.alreadyRecorded = alreadyRecorded;
    }

    @Override
    public final boolean equals(Object other) {
        // Fields compare in the order marked, lamports, alreadyRecorded, stopping at the first
        // mismatch; all three must match for equality.
        if (this != other) {
            if (other instanceof RecordedMark) {
                if (this.marked == ((RecordedMark)other).marked) {
                    if (this.lamports == ((RecordedMark)other).lamports) {
                        if (this.alreadyRecorded == ((RecordedMark)other).alreadyRecorded) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds marked, then lamports, then alreadyRecorded with multiplier 31, so objects equal
        // under equals also hash alike.
        return Boolean.hashCode(this.alreadyRecorded) + org.bouncycastle.jcajce.provider.symmetric.a_2.c(this.lamports, Integer.hashCode(this.marked) * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed name is Recorded, not the class name.
        return (new StringBuilder()).append("Recorded(marked=").append(this.marked).append(", lamports=").append(this.lamports).append(", alreadyRecorded=").append(this.alreadyRecorded).append(')').toString();
    }
}
