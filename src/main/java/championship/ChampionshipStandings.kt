package championship

data class ChampionshipStandings(
    val season: String?,
    val races: Int,
    val players: Int,
    val rows: List<ChampionshipRow>,
    val me: ChampionshipRow?,
    val profitRows: List<ChampionshipRow>,
    val profitMe: ChampionshipRow?,
    val profitPlayers: Int,
    val netRows: List<ChampionshipRow>,
    val netMe: ChampionshipRow?,
    val trophyRows: List<ChampionshipRow>,
    val trophyMe: ChampionshipRow?,
) {
    /** TROPHIES falls back to POINTS when there are no trophy rows but there are point rows. */
    fun resolvePointsOrder(order: PointsOrder): PointsOrder =
        if (order == PointsOrder.TROPHIES && trophyRows.isEmpty() && rows.isNotEmpty()) PointsOrder.POINTS
        else order

    /** NET falls back to RETURN when there are no net rows but there are profit rows. */
    fun resolveProfitOrder(order: ProfitOrder): ProfitOrder =
        if (order == ProfitOrder.NET && netRows.isEmpty() && profitRows.isNotEmpty()) ProfitOrder.RETURN
        else order

    /** The local player's row for the selected tab, or null if absent. */
    fun selectMe(
        mode: ResultMode,
        profitOrder: ProfitOrder,
        pointsOrder: PointsOrder,
    ): ChampionshipRow? = when {
        // The NET case must come before the plain PROFIT branch, or netMe would never be chosen.
        mode == ResultMode.PROFIT && resolveProfitOrder(profitOrder) == ProfitOrder.NET -> netMe
        // When TROPHIES falls back to POINTS, this misses and the else branch returns me.
        mode == ResultMode.POINTS && resolvePointsOrder(pointsOrder) == PointsOrder.TROPHIES -> trophyMe
        mode == ResultMode.PROFIT -> profitMe
        else -> me
    }

    /** The rows for the selected tab. */
    fun selectRows(
        mode: ResultMode,
        profitOrder: ProfitOrder,
        pointsOrder: PointsOrder,
    ): List<ChampionshipRow> = when {
        // Keeps the same branch order as selectMe, so the rows and the highlighted player always
        // come from the same tab.
        mode == ResultMode.PROFIT && resolveProfitOrder(profitOrder) == ProfitOrder.NET -> netRows
        mode == ResultMode.POINTS && resolvePointsOrder(pointsOrder) == PointsOrder.TROPHIES -> trophyRows
        mode == ResultMode.PROFIT -> profitRows
        else -> rows
    }

    companion object {
        /**
         * Both resolve functions keep the requested order here, since their fallbacks need
         * non-empty rows.
         */
        val EMPTY: ChampionshipStandings = ChampionshipStandings(
            season = null,
            races = 0,
            players = 0,
            rows = emptyList(),
            me = null,
            profitRows = emptyList(),
            profitMe = null,
            profitPlayers = 0,
            netRows = emptyList(),
            netMe = null,
            trophyRows = emptyList(),
            trophyMe = null,
        )
    }
}
