/*
 * A transition state holding one perch as a Timestamp-encoded long.
 */
package app.animation;

import app.units.Timestamp;

public final class SittingTarget extends TransitionState {

    public final long perch;

    public SittingTarget(long perch) {
        this.perch = perch;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SittingTarget)) {
            return false;
        }
        // Equality goes through Timestamp.areEqual instead of comparing the longs directly.
        // hashCode hashes the raw long, and toString prints it through Timestamp.format.
        return Timestamp.areEqual(this.perch, ((SittingTarget) other).perch);
    }

    public final int hashCode() {
        int hashSeed = Timestamp.HASH_SEED;
        return Long.hashCode(this.perch);
    }

    public final String toString() {
        return org.bouncycastle.jcajce.provider.symmetric.a_2.f("Sitting(perch=", Timestamp.format(this.perch), ")");
    }
}
