package app.market

/**
 * A SnipeOutcome that wraps a built BidBuildResponse, printed as Success.
 */
data class BuildSuccess(val response: BidBuildResponse) : SnipeOutcome() {
    override fun toString(): String = "Success(response=$response)"
}
