/*
 * Successful SealedResult holding registry counters, its PDA, a status string and the last entry
 * time in milliseconds.
 */
package api

data class RegistryStats(
    val count: Int,
    val distinctWallets: Int,
    val lastEntryMs: Long,
    val registryPda: String,
    val status: String,
    val totalEntries: Int,
    val predictedRoundCount: Int
) : SealedResult() {
    /**
     * Prints as Success(...) instead of the class name.
     */
    override fun toString(): String =
        "Success(count=$count, distinctWallets=$distinctWallets, lastEntryMs=$lastEntryMs, " +
            "registryPda=$registryPda, status=$status, totalEntries=$totalEntries, " +
            "predictedRoundCount=$predictedRoundCount)"
}
