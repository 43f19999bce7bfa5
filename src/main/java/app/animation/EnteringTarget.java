/*
 * A transition state holding one target as a Timestamp-encoded long.
 */
package app.animation;

import app.units.Timestamp;

public final class EnteringTarget extends TransitionState {

    public final long target;

    public EnteringTarget(long target) {
        this.target = target;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnteringTarget)) {
            return false;
        }
        // Equality goes through Timestamp.areEqual instead of comparing the longs directly.
        // hashCode hashes the raw long, and toString prints it through Timestamp.format.
        return Timestamp.areEqual(this.target, ((EnteringTarget) other).target);
    }

    public final int hashCode() {
        int hashSeed = Timestamp.HASH_SEED;
        return Long.hashCode(this.target);
    }

    public final String toString() {
        return org.bouncycastle.jcajce.provider.symmetric.a_2.f("Entering(target=", Timestamp.format(this.target), ")");
    }
}
