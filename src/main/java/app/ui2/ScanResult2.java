/*
 * Immutable value holding the outcome of one scan: two labels, the entries found keyed by deck
 * key, four counters and a registry string. equals checks all eight fields, and hashCode folds
 * those same fields through HashCombiner with multiplier 31, so equal results hash alike. toString
 * prints the fields inside Result(...).
 */
package app.ui2;

import app.actions.HashCombiner;
import java.util.LinkedHashMap;

public final class ScanResult2 extends ScanOutcome {

    public final String windowLabel;

    public final String scannedTournamentName;

    /**
     * Map.equals and Map.hashCode ignore order, so two results whose maps hold the same pairs in a
     * different insertion order are still equal.
     */
    public final LinkedHashMap entriesByDeckKey;

    public final int heliusCalls;

    public final int registerTxsScanned;

    public final int matchedToSelection;

    public final String registryPda;

    public final int newRowsThisScan;

    public ScanResult2(String windowLabel, String scannedTournamentName, LinkedHashMap entriesByDeckKey, int heliusCalls, int registerTxsScanned, int matchedToSelection, String registryPda, int newRowsThisScan) {
        this.windowLabel = windowLabel;
        this.scannedTournamentName = scannedTournamentName;
        this.entriesByDeckKey = entriesByDeckKey;
        this.heliusCalls = heliusCalls;
        this.registerTxsScanned = registerTxsScanned;
        this.matchedToSelection = matchedToSelection;
        this.registryPda = registryPda;
        this.newRowsThisScan = newRowsThisScan;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. A null
     * String or map field in this object throws NullPointerException when it is reached, because
     * equals is called on it directly.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanResult2)) {
            return false;
        }
        ScanResult2 scanResult2 = (ScanResult2) other;
        if (!this.windowLabel.equals(scanResult2.windowLabel)) {
            return false;
        }
        if (!this.scannedTournamentName.equals(scanResult2.scannedTournamentName)) {
            return false;
        }
        if (!this.entriesByDeckKey.equals(scanResult2.entriesByDeckKey)) {
            return false;
        }
        if (this.heliusCalls != scanResult2.heliusCalls) {
            return false;
        }
        if (this.registerTxsScanned != scanResult2.registerTxsScanned) {
            return false;
        }
        if (this.matchedToSelection != scanResult2.matchedToSelection) {
            return false;
        }
        if (!this.registryPda.equals(scanResult2.registryPda)) {
            return false;
        }
        return this.newRowsThisScan == scanResult2.newRowsThisScan;
    }

    public final int hashCode() {
        // Reading from the inside out: the windowLabel hash is multiplied by 31 and mixed with
        // scannedTournamentName. The map hash is added and the total multiplied by 31.
        // heliusCalls, registerTxsScanned and matchedToSelection are then mixed in, followed by
        // registryPda. Integer.hashCode(newRowsThisScan), which is the int itself, is added last.
        // A null windowLabel throws NullPointerException.
        return Integer.hashCode(this.newRowsThisScan) + HashCombiner.mixString(HashCombiner.mixInt(this.matchedToSelection, HashCombiner.mixInt(this.registerTxsScanned, HashCombiner.mixInt(this.heliusCalls, (this.entriesByDeckKey.hashCode() + HashCombiner.mixString(this.windowLabel.hashCode() * 31, 31, this.scannedTournamentName)) * 31, 31), 31), 31), 31, this.registryPda);
    }

    public final String toString() {
        // The text starts with "Result(" rather than the class name.
        StringBuilder sb = new StringBuilder("Result(windowLabel=");
        sb.append(this.windowLabel);
        sb.append(", scannedTournamentName=");
        sb.append(this.scannedTournamentName);
        sb.append(", entriesByDeckKey=");
        sb.append(this.entriesByDeckKey);
        sb.append(", heliusCalls=");
        sb.append(this.heliusCalls);
        sb.append(", registerTxsScanned=");
        sb.append(this.registerTxsScanned);
        sb.append(", matchedToSelection=");
        sb.append(this.matchedToSelection);
        sb.append(", registryPda=");
        sb.append(this.registryPda);
        sb.append(", newRowsThisScan=");
        return HashCombiner.appendAndClose(sb, this.newRowsThisScan, ")");
    }
}
