/*
 * An immutable value that pairs an integer offset with a horizontal position fraction, compared
 * and hashed by both fields.
 */
package app.animation;

public final class DayMarker {

    public final int offset;

    public final float xFraction;

    /**
     * The arguments come as xFraction first and offset second, the reverse of the field order.
     */
    public DayMarker(float xFraction, int offset) {
        this.offset = offset;
        this.xFraction = xFraction;
    }

    public final boolean equals(Object where) {
        if (this == where) {
            return true;
        }
        if (!(where instanceof DayMarker)) {
            return false;
        }
        DayMarker dayMarker = (DayMarker) where;
        // Float.compare treats NaN as equal to itself and keeps 0.0f and -0.0f apart, which
        // matches the Float.hashCode used in hashCode.
        return this.offset == dayMarker.offset
                && Float.compare(this.xFraction, dayMarker.xFraction) == 0;
    }

    public final int hashCode() {
        // Example: offset 2 with xFraction 0.0f gives 0 + 2 * 31 = 62.
        return Float.hashCode(this.xFraction)
                + Integer.hashCode(this.offset) * 31;
    }

    public final String toString() {
        return "DayMarker(offset="
                + this.offset
                + ", xFraction="
                + this.xFraction
                + ")";
    }
}
