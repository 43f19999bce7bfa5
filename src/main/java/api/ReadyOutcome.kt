package api

/**
 * skrAmountRaw and solToSkr are nullable. toString lists every field, including the whole txB64
 * string, under the name Ready.
 */
internal data class ReadyOutcome(
    val txB64: String,
    val windowAnchor: Long,
    val tournamentName: String,
    val deckCount: Int,
    val entryFeeLamports: Long,
    val totalLamports: Long,
    val payCurrency: String,
    val skrAmountRaw: Long?,
    val solToSkr: Double?,
) : FetchStatus() {
    /** The network fee of the entry: what the transaction costs beyond the entry fee. */
    val networkFeeLamports: Long get() = totalLamports - entryFeeLamports

    // Short outcome name in the string form.
    override fun toString(): String =
        "Ready(txB64=$txB64, windowAnchor=$windowAnchor, tournamentName=$tournamentName, deckCount=$deckCount" +
            ", entryFeeLamports=$entryFeeLamports, totalLamports=$totalLamports, payCurrency=$payCurrency" +
            ", skrAmountRaw=$skrAmountRaw, solToSkr=$solToSkr)"
}
