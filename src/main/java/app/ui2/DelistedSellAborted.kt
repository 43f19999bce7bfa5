/*
 * A WithdrawState variant carrying a label, a mint and a message string.
 */
package app.ui2

internal data class DelistedSellAborted(
    val label: String,
    val mint: String,
    val message: String,
) : WithdrawState()
