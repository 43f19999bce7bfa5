/*
 * Error state with no fields: every instance equals every other, all share one constant hash code,
 * and toString always gives the same fixed message.
 */
package app.ui2;

public final class IdentityFailedState extends LookupResult {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IdentityFailedState)) return false;
        ((IdentityFailedState) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return -1110086796;
    }

    public final String toString() {
        return "Error(message=Identity scan failed - please try again.)";
    }
}
