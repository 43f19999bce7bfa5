/*
 * Immutable price table holding six integers: detector and ticker counts for fast, wide and custom
 * scans, plus a snipe ammo amount. In the shown code the values are set once in the constructor
 * and read only by equals, hashCode and toString. Two tables are equal only when all six numbers
 * match.
 */
package app.market;

public final class TensorPricing {
    private final int scanFastDetectors;
    private final int scanFastMaxTickers;
    private final int scanWideDetectors;
    private final int scanCustomPerBlock;
    private final int scanCustomPerBlockDetectors;
    private final int snipeAmmo;

    /**
     * Stores all six integers as passed, with no range checks, so zero or negative prices are kept
     * as they are.
     */
    public TensorPricing(int scanFastDetectors, int scanFastMaxTickers, int scanWideDetectors, int scanCustomPerBlock, int scanCustomPerBlockDetectors, int snipeAmmo) {
        this.scanFastDetectors = scanFastDetectors;
        this.scanFastMaxTickers = scanFastMaxTickers;
        this.scanWideDetectors = scanWideDetectors;
        this.scanCustomPerBlock = scanCustomPerBlock;
        this.scanCustomPerBlockDetectors = scanCustomPerBlockDetectors;
        this.snipeAmmo = snipeAmmo;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance short-circuits to true; any other type returns false before a field is
        // read.
        if (this == other) return true;
        if (!(other instanceof TensorPricing)) return false;
        TensorPricing that = (TensorPricing) other;
        // Checks fields in declaration order and returns false at the first difference; all six
        // must match.
        if (this.scanFastDetectors != that.scanFastDetectors) return false;
        if (this.scanFastMaxTickers != that.scanFastMaxTickers) return false;
        if (this.scanWideDetectors != that.scanWideDetectors) return false;
        if (this.scanCustomPerBlock != that.scanCustomPerBlock) return false;
        if (this.scanCustomPerBlockDetectors != that.scanCustomPerBlockDetectors) return false;
        return this.snipeAmmo == that.snipeAmmo;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in the same order equals uses, each step multiplying by 31, so
        // equal tables share a hash.
        int result = Integer.hashCode(scanFastDetectors);
        result = 31 * result + Integer.hashCode(scanFastMaxTickers);
        result = 31 * result + Integer.hashCode(scanWideDetectors);
        result = 31 * result + Integer.hashCode(scanCustomPerBlock);
        result = 31 * result + Integer.hashCode(scanCustomPerBlockDetectors);
        result = 31 * result + Integer.hashCode(snipeAmmo);
        return result;
    }

    @Override
    public String toString() {
        // Names every field, which makes a logged price table readable without getters.
        return "TensorPricing(scanFastDetectors=" + scanFastDetectors + ", scanFastMaxTickers=" + scanFastMaxTickers
                + ", scanWideDetectors=" + scanWideDetectors + ", scanCustomPerBlock=" + scanCustomPerBlock
                + ", scanCustomPerBlockDetectors=" + scanCustomPerBlockDetectors + ", snipeAmmo=" + snipeAmmo + ")";
    }
}
