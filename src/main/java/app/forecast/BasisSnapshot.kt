package app.forecast

/**
 * The shared survival basis (GET /gms/survival/basis): the field's power histogram now, the
 * powers behind it, the powers by mode and round, and the bracket parameters. closesAtMs is null
 * when the server gives none.
 */
data class BasisSnapshot(
    val generatedAt: Long,
    val closesAtMs: Long?,
    val realFieldSize: Int,
    val nowHistogram: List<Double>,
    val nowInputPowers: Map<String, Double>,
    val powersByModeByRound: Map<String, List<RoundPowers>>,
    val params: BasisParams,
)
