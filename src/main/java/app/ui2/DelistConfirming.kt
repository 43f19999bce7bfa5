/*
 * Result state pairing a label with a signature for the delist confirming step.
 */
package app.ui2

internal data class DelistConfirming(val label: String, val signature: String) : ResultBase()
