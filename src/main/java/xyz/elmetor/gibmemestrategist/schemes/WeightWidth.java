/*
 * The ColumnWidth case for a weight factor, exposed under two getter names that return the same
 * float, with value equality on that float.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class WeightWidth implements ColumnWidth {
    public static final int $stable = 0;

    private final float factor;

    public WeightWidth(float factor) {
        this.factor = factor;
    }

    public final float getFactor() {
        return factor;
    }

    /** The factor under the name the table layout reads (GmsListSchema's Modifier.weight). */
    public final float getWeight() {
        return factor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeightWidth)) return false;
        WeightWidth weightWidth = (WeightWidth) o;
        // Float.compare is used rather than ==, so two NaN factors are equal and 0.0f differs from
        // -0.0f. This keeps equals consistent with Float.hashCode.
        if (Float.compare(this.factor, weightWidth.factor) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        i = Float.hashCode(this.factor);
        return i;
    }

    @Override
    public final String toString() {
        // The float prints with Java's default formatting, so a factor of 2 prints as
        // Weight(factor=2.0).
        return "Weight(factor=" + this.factor + ")";
    }
}
