package app.ui2

/**
 * The sortable columns of the predict table, in the order its comparator reads them: rank (by
 * projection), projection, projected change, 7 d change, current price, floor-delta change.
 */
enum class PredictColumn {
    RANK,
    PROJ,
    DELTA,
    P7D,
    NOW,
    FD_DELTA,
}

/** The predict table's sort: a column and its direction. */
data class PredictSortState(val column: PredictColumn, val ascending: Boolean)
