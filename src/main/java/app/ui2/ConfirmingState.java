/*
 * State holding a list of mints, compared and hashed by the list contents. Two instances are equal
 * when their lists hold equal elements in the same order, as ArrayList.equals decides.
 */
package app.ui2;

import java.util.ArrayList;

public final class ConfirmingState extends IdentityState {
    public final ArrayList mints;

    /**
     * The list is stored as passed, so later changes to it by the caller change equality and
     * hashCode.
     */
    public ConfirmingState(ArrayList arrayList) {
        this.mints = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmingState)) {
            return false;
        }
        ConfirmingState onDestinationChanged2 = (ConfirmingState) obj;
        if (this.mints.equals(onDestinationChanged2.mints)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.mints.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Confirming(mints=");
        sb.append(this.mints);
        sb.append(")");
        return sb.toString();
    }
}
