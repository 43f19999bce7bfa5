package app.ui2

/** A bid state address or a transaction signature that can't be sent: blank (BackgroundSubmitJob). */
internal fun isInvalidAddress(address: String): Boolean = address.isBlank()
