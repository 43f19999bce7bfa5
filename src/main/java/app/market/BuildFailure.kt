package app.market

/**
 * A SnipeOutcome for a failed build, printed as BuildFail with its message.
 */
data class BuildFailure(val message: String) : SnipeOutcome() {
    override fun toString(): String = "BuildFail(message=$message)"
}
