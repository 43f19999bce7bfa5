/*
 * Margin account details: whether it exists, its address, and lamport totals, reserves and
 * availability.
 */
package app.market

data class TensorMargin(
    val exists: Boolean,
    val pda: String,
    val totalLamports: Long,
    val rentExemptBuffer: Long,
    val reservedLamports: Long,
    val availableLamports: Long,
)
