package app.market

/**
 * The board response with its rows.
 */
data class TensorBoardResponse(
    val sort: String,
    val count: Int,
    val rows: List<TensorBoardRow>,
    val asOf: Long,
    val boardChecksum: String?
)
