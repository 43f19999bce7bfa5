package i3;

import kotlin.ranges.RangesKt;

/**
 * R8 merged kotlin.ranges.RangesKt's coerce functions with a compose-ui-text paragraph helper
 * into this class; these are the range members.
 */
public final class i {
    private i() {
    }

    /** coerceAtLeast(value, minimum). */
    public static float e(float value, float minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    /** coerceAtMost(value, maximum). */
    public static float h(float value, float maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    /** coerceIn(value, minimum, maximum). */
    public static float j(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** coerceIn(value, minimum, maximum). */
    public static int k(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
