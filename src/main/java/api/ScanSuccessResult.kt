/*
 * Holds the identifiers and counts of a successful scan as a ScanResult subtype, and prints them
 * all in a short Success(...) form.
 */
package api

data class ScanSuccessResult(
    val window:      String,
    val registryPda: String,
    val scanned:     Int,
    val matched:     Int,
    val heliusCalls: Int,
    val newRows:     Int,
    val totalCached: Int,
) : ScanResult() {
    // Printed in the short `Success(...)` form.
    override fun toString() =
        "Success(window=$window, registryPda=$registryPda, scanned=$scanned, matched=$matched, " +
            "heliusCalls=$heliusCalls, newRows=$newRows, totalCached=$totalCached)"
}
