package app.ui2

/** The delist's states once the wallet has answered (cancelFlow holds them): submitted, or failed. */
abstract class DelistState : AbstractEvent()

data class DelistFailed(val label: String, val message: String) : DelistState()
