/*
 * Identity state that carries a list of mints, with equality, hash and text all following that
 * list, so two states whose lists hold equal mints in the same order are equal.
 */
package app.ui2;

import java.util.ArrayList;

public final class SubmittingState2 extends IdentityState {
    public final ArrayList mints;

    public SubmittingState2(ArrayList mints) {
        this.mints = mints;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubmittingState2)) return false;
        SubmittingState2 that = (SubmittingState2) other;
        // The comparison uses the list's element-by-element equals.
        return this.mints.equals(that.mints);
    }

    @Override
    public final int hashCode() {
        return this.mints.hashCode();
    }

    public final String toString() {
        return "Submitting(mints=" + this.mints + ")";
    }
}
