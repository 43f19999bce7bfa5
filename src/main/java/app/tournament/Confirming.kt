/*
 * Claim state used while the server verifies the broadcast, carrying the displayed amounts.
 */
package app.tournament

data class Confirming(val lamports: Long, val skrRaw: Long?, val solLamports: Long?) : ClaimState()
