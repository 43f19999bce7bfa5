/*
 * Record of one entry's id, tickers, submission time and optional txSignature.
 */
package tournament

data class TournamentEntry(
    val id: Long,
    val tickers: List<String>,
    val submittedAt: Long,
    val txSignature: String?
)
