/*
 * Error state for a wallet short on SOL; only the shortfall shapes the body text, while the
 * required and wallet amounts appear just in toString and equality.
 */
package app.market

data class LowSolError(
    private val requiredSol: Double?,
    private val walletSol: Double?,
    val shortfallSol: Double?,
) : ErrorState() {
    override val icon = "💸"
    override val title = "Not enough SOL in wallet"
    override val body = buildString {
        append("Your wallet is short on SOL for this buy. ")
        when {
            // Example: shortfall 0.0123456 gives "Add at least 0.0123 SOL"; null, zero or negative
            // uses the top-up line.
            shortfallSol != null && shortfallSol > 0 -> append("Add at least ${String.format("%.4f", shortfallSol)} SOL and try again.")
            else -> append("Top up your wallet and try again.")
        }
    }

    override fun toString(): String =
        "LowSol(requiredSol=$requiredSol, walletSol=$walletSol, shortfallSol=$shortfallSol)"
}
