/*
 * Snapshot of a refresh job's progress counters, elapsed time and optional error.
 */
package app.market

data class RefreshStatus(
    val jobId: String?,
    val state: String,
    val collectionsDone: Int,
    val collectionsTotal: Int,
    val pagesFetched: Int,
    val listingsUpserted: Int,
    val rowsMarkedStale: Int,
    val elapsedMs: Long,
    val error: String?
) {
    /**
     * True only when state equals the lowercase string "running"; any other value, including an
     * unrecognised one, reads as not running.
     */
    val isRunning: Boolean get() = state == "running"

    /**
     * Printed under the name TensorRefreshStatus rather than the class's own name.
     */
    override fun toString(): String =
        "TensorRefreshStatus(jobId=$jobId, state=$state, collectionsDone=$collectionsDone, " +
            "collectionsTotal=$collectionsTotal, pagesFetched=$pagesFetched, listingsUpserted=$listingsUpserted, " +
            "rowsMarkedStale=$rowsMarkedStale, elapsedMs=$elapsedMs, error=$error)"
}
