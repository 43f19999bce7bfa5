package txhistory

/** One category of the history totals: how many transactions, and their lamports and SKR. */
data class SideTotal(
    val count: Int,
    val lamports: Long,
    val skr: Double,
)
