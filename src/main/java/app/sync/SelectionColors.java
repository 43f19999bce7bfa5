/*
 * Immutable pair of packed long colors for the selection handle and background. Equality compares
 * colors through AccentPreset.same rather than by raw value. The text form renders each color
 * through AccentPreset.describe.
 */
package app.sync;

import graphics.AccentPreset;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof SelectionColors)) {
                return false;
            } else {
                SelectionColors that = (SelectionColors)other;
                // Handle color first, then background; both must pass AccentPreset.same for the
                // objects to be equal.
                if (!AccentPreset.same(this.selectionHandleColor, that.selectionHandleColor)) {
                    return false;
                } else {
                    return AccentPreset.same(this.selectionBackgroundColor, that.selectionBackgroundColor);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the raw long values, handle first, with the multiplier 31.
        int result = Long.hashCode(this.selectionHandleColor);
        result = 31 * result + Long.hashCode(this.selectionBackgroundColor);
        return result;
    }

    @Override
    public final String toString() {
        // Uses AccentPreset.describe for each color instead of printing the raw packed long.
        StringBuilder builder = (new StringBuilder()).append("SelectionColors(selectionHandleColor=");
        builder.append(AccentPreset.describe(this.selectionHandleColor));
        builder.append(", selectionBackgroundColor=");
        builder.append(AccentPreset.describe(this.selectionBackgroundColor));
        builder.append(')');
        return builder.toString();
    }
}
