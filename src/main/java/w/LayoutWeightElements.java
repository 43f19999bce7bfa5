package w;

import androidx.compose.ui.Modifier;

/**
 * androidx.compose.foundation.layout.LayoutWeightElement, the modifier RowScope/ColumnScope.weight
 * builds, for the Kotlin screens that construct it inline (Kotlin can't name the internal class).
 */
public final class LayoutWeightElements {
    private LayoutWeightElements() {
    }

    /** The weight element itself, as the inlined weight(weight, fill) made it. */
    public static Modifier of(float weight, boolean fill) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill);
    }
}
