package app.market

/** Failure state carrying a message. */
data class BuildFail(val message: String) : StateBase()
