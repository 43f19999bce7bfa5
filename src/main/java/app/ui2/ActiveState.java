/*
 * Immutable holder of one int count whose equality, hash code and text form all depend on that
 * count alone, so two instances with count 3 are equal, hash alike and both print Active(count=3).
 */
package app.ui2;

import app.ui3.AppHelpers;

public final class ActiveState extends AppHelpers {
    public final int count;

    public ActiveState(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActiveState)) return false;
        ActiveState that = (ActiveState) other;
        return this.count == that.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        return "Active(count=" + this.count + ")";
    }
}
