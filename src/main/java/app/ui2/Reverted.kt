package app.ui2

/**
 * A SubmitState variant carrying only the transaction signature.
 */
internal data class Reverted(val signature: String) : SubmitState()
