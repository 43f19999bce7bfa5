/*
 * Pairs a color stored as a long with an int percentage. Equality compares the colors through
 * c0.q_2.d and the percentages directly.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class WeightedColor {
    public static final int $stable = 0;

    private final long color;
    private final int pct;

    /**
     * The constructor takes pct first, while equals, hashCode and toString handle color first.
     */
    public WeightedColor(int pct, long color) {
        this.color = color;
        this.pct = pct;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeightedColor)) return false;
        WeightedColor weightedColor = (WeightedColor) o;
        if (!c0.q_2.d(this.color, weightedColor.color)) return false;
        if (this.pct != weightedColor.pct) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        long color = this.color;
        // The hash is Long.hashCode(color) * 31 + pct. For example, color 0 and pct 50 give 0 * 31
        // + 50 = 50.
        int result = Long.hashCode(color) * 31;
        return result + Integer.hashCode(this.pct);
    }

    @Override
    public final String toString() {
        // The color text comes from c0.q_2.j rather than from the raw long.
        String colorStr = c0.q_2.j(this.color);
        int pct = this.pct;
        return "WeightedColor(color=" + colorStr + ", pct=" + pct + ")";
    }
}
