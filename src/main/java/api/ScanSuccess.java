/*
 * Immutable success result of an entry scan: a deck-key map of entries plus the scanned tournament
 * name, the time window, call and transaction counters, the registry address and the count of new
 * rows. equals, hashCode and toString cover all nine fields.
 */
package api;

import org.bouncycastle.jcajce.provider.symmetric.a_2;

import java.util.LinkedHashMap;

public final class ScanSuccess extends EntryScanResult {
    /**
     * The map keeps insertion order for iteration and printing, but equality between two maps
     * ignores that order.
     */
    public final LinkedHashMap entriesByDeckKey;
    public final java.lang.String scannedTournamentName;
    /**
     * Both window bounds are stored as given; nothing here checks that the start precedes the end.
     */
    public final long windowFromMs;
    public final long windowToMs;
    public final int heliusCalls;
    public final int registerTxsScanned;
    public final int matchedToSelection;
    public final java.lang.String registryPda;
    public final int newRowsThisScan;

    public ScanSuccess(LinkedHashMap entriesByDeckKey, java.lang.String scannedTournamentName, long windowFromMs, long windowToMs, int heliusCalls, int registerTxsScanned, int matchedToSelection, java.lang.String registryPda, int newRowsThisScan) {
        this.entriesByDeckKey = entriesByDeckKey;
        this.scannedTournamentName = scannedTournamentName;
        this.windowFromMs = windowFromMs;
        this.windowToMs = windowToMs;
        this.heliusCalls = heliusCalls;
        this.registerTxsScanned = registerTxsScanned;
        this.matchedToSelection = matchedToSelection;
        this.registryPda = registryPda;
        this.newRowsThisScan = newRowsThisScan;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ScanSuccess) {
                // Map equality compares key-value content only, so two scans holding the same
                // entries in a different order count as equal.
                if (this.entriesByDeckKey.equals(((ScanSuccess)other).entriesByDeckKey)) {
                    // scannedTournamentName and registryPda are dereferenced here and in hashCode,
                    // so they must be non-null or these methods throw NullPointerException.
                    if (this.scannedTournamentName.equals(((ScanSuccess)other).scannedTournamentName)) {
                        if (this.windowFromMs == ((ScanSuccess)other).windowFromMs) {
                            if (this.windowToMs == ((ScanSuccess)other).windowToMs) {
                                if (this.heliusCalls == ((ScanSuccess)other).heliusCalls) {
                                    if (this.registerTxsScanned == ((ScanSuccess)other).registerTxsScanned) {
                                        if (this.matchedToSelection == ((ScanSuccess)other).matchedToSelection) {
                                            if (this.registryPda.equals(((ScanSuccess)other).registryPda)) {
                                                if (this.newRowsThisScan == ((ScanSuccess)other).newRowsThisScan) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds all nine fields with multiplier 31 in declaration order, with newRowsThisScan
        // added last, so objects equal under equals also hash alike.
        return Integer.hashCode(this.newRowsThisScan) + A1.A_2.b(A1.A_2.a(this.matchedToSelection, A1.A_2.a(this.registerTxsScanned, A1.A_2.a(this.heliusCalls, a_2.c(this.windowToMs, a_2.c(this.windowFromMs, A1.A_2.b(this.entriesByDeckKey.hashCode() * 31, 31, this.scannedTournamentName), 31), 31), 31), 31), 31), 31, this.registryPda);
    }

    @Override
    public final String toString() {
        // The printed name is Success, not the class name.
        return A1.A_2.k((new StringBuilder("Success(entriesByDeckKey=")).append(this.entriesByDeckKey).append(", scannedTournamentName=").append(this.scannedTournamentName).append(", windowFromMs=").append(this.windowFromMs).append(", windowToMs=").append(this.windowToMs).append(", heliusCalls=").append(this.heliusCalls).append(", registerTxsScanned=").append(this.registerTxsScanned).append(", matchedToSelection=").append(this.matchedToSelection).append(", registryPda=").append(this.registryPda).append(", newRowsThisScan="), this.newRowsThisScan, ")");
    }
}
