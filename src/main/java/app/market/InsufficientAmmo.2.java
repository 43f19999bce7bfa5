/*
 * Capacity result holding the required and available integer amounts, with equality, hashing and
 * text form that compare both fields.
 */
package app.market;

public final class InsufficientAmmo extends CapacityResult {
    private final int required;
    private final int available;

    /**
     * Both values are stored exactly as passed, with no range or ordering check between them.
     */
    public InsufficientAmmo(int required, int available) {
        this.required = required;
        this.available = available;
    }

    public final int getAvailable() { return available; }
    public final int getRequired() { return required; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InsufficientAmmo)) return false;
        InsufficientAmmo that = (InsufficientAmmo) other;
        if (this.required != that.required) return false;
        return this.available == that.available;
    }

    @Override
    public int hashCode() {
        // Mixes required, then available, with the multiplier 31, so objects equal under equals
        // always hash alike.
        int result = Integer.hashCode(required);
        result = 31 * result + Integer.hashCode(available);
        return result;
    }

    @Override
    public String toString() {
        return "InsufficientAmmo(required=" + required + ", available=" + available + ")";
    }
}
