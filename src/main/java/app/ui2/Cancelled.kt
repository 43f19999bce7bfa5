/*
 * A CancelState variant holding the label, signature, optional refunded ammo count and a
 * registry-match flag.
 */
package app.ui2

internal data class Cancelled(
    val label: String,
    val signature: String,
    val ammoRefunded: Int?,
    val registryMatched: Boolean,
) : CancelState()
