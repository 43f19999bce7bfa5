/*
 * Immutable outcome of a scan holding rows scanned, new rows, total cached and the helius call
 * count, with equality over all four. hashCode folds the four counts through HashCombiner in field
 * order, and toString prints them under the label Done.
 */
package app.ui2;

import app.actions.HashCombiner;

public final class ScanResult extends BaseScan {
    public final int heliusCalls;
    public final int newRows;
    public final int scanned;
    public final int totalCached;

    /**
     * The arguments run scanned, newRows, totalCached, heliusCalls, unlike the field declaration
     * order, so check positions at call sites.
     */
    public ScanResult(int i, int i2, int i3, int i4) {
        this.scanned = i;
        this.newRows = i2;
        this.totalCached = i3;
        this.heliusCalls = i4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanResult)) {
            return false;
        }
        ScanResult other = (ScanResult) obj;
        if (this.scanned != other.scanned) {
            return false;
        }
        if (this.newRows != other.newRows) {
            return false;
        }
        if (this.totalCached != other.totalCached) {
            return false;
        }
        return this.heliusCalls == other.heliusCalls;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.heliusCalls) + HashCombiner.combine(this.totalCached, HashCombiner.combine(this.newRows, Integer.hashCode(this.scanned) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Done(scanned=");
        sb.append(this.scanned);
        sb.append(", newRows=");
        sb.append(this.newRows);
        sb.append(", totalCached=");
        sb.append(this.totalCached);
        sb.append(", heliusCalls=");
        // The last count and the closing parenthesis go to HashCombiner.appendAndBuild, whose
        // String is the result.
        return HashCombiner.appendAndBuild(sb, this.heliusCalls, ")");
    }
}
