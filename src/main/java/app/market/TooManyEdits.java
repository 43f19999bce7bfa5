/*
 * Limit state that records a maximum allowed edit count; equals, hashCode and toString all depend
 * on maxAllowed alone, so two instances with the same limit are equal.
 */
package app.market;

public final class TooManyEdits
extends LimitStateBase {
    public static final int $stable = 0;
    private final int maxAllowed;

    public TooManyEdits(int maxAllowed) {
        this.maxAllowed = maxAllowed;
    }

    public final int getMaxAllowed() {
        return this.maxAllowed;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TooManyEdits)) {
            return false;
        }
        // Once instanceof has passed, the cast cannot fail, and the limits alone decide equality.
        return this.maxAllowed == ((TooManyEdits)object).maxAllowed;
    }

    public int hashCode() {
        return Integer.hashCode(this.maxAllowed);
    }

    public String toString() {
        int maxAllowed = this.maxAllowed;
        StringBuilder stringBuilder = new StringBuilder("TooMany(maxAllowed=");
        stringBuilder.append(maxAllowed);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
