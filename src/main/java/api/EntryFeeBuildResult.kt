package api

/**
 * Outcome of build-ffyl-enter-tx (see [buildEntryFeeTx]). Its cases are the FetchStatus classes
 * ([ReadyOutcome], [Unavailable], [CardsNotOwned], [ScanRequiredOutcome], [ErrorOutcome2]); the call
 * file creates them under their nested names, which the companion keeps.
 */
sealed class EntryFeeBuildResult {
    internal companion object {
        fun Ready(
            txB64: String, windowAnchor: Long, tournamentName: String, deckCount: Int, entryFeeLamports: Long,
            totalLamports: Long, payCurrency: String, skrAmountRaw: Long?, solToSkr: Double?,
        ) = ReadyOutcome(txB64, windowAnchor, tournamentName, deckCount, entryFeeLamports, totalLamports, payCurrency, skrAmountRaw, solToSkr)

        fun CardsNotOwned(conflicts: List<DeckCardConflict>, detail: String) = api.CardsNotOwned(conflicts, detail)

        fun ScanRequired(detail: String) = ScanRequiredOutcome(detail)

        fun Unavailable(status: String, detail: String) = api.Unavailable(status, detail)

        fun Error(errorMsg: String) = ErrorOutcome2(errorMsg)
    }
}

typealias FetchStatus = EntryFeeBuildResult
