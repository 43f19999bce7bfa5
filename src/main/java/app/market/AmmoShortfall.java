/*
 * Immutable value that pairs a required count with an available count as one kind of SnipeOutcome;
 * equals, hashCode and toString all read both fields.
 */
package app.market;

public final class AmmoShortfall
extends SnipeOutcome {
    public static final int $stable = 0;
    private final int available;
    private final int required;

    /**
     * Arguments come in (required, available) order, the reverse of the field declarations;
     * nothing here requires available to be below required.
     */
    public AmmoShortfall(int required, int available) {
        this.required = required;
        this.available = available;
    }

    public final int getAvailable() {
        return this.available;
    }

    public final int getRequired() {
        return this.required;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AmmoShortfall)) {
            return false;
        }
        int required = this.required;
        AmmoShortfall ammoShortfall = (AmmoShortfall)object;
        return required == ammoShortfall.required && this.available == ammoShortfall.available;
    }

    /**
     * Hash is 31 * required + available, so required 5 and available 2 give 157, consistent with
     * the two-field equals.
     */
    public int hashCode() {
        int requiredHash = Integer.hashCode(this.required);
        int availableHash = Integer.hashCode(this.available);
        return requiredHash * 31 + availableHash;
    }

    public String toString() {
        int required = this.required;
        int available = this.available;
        StringBuilder stringBuilder = new StringBuilder("InsufficientAmmo(required=");
        stringBuilder.append(required);
        stringBuilder.append(", available=");
        stringBuilder.append(available);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
