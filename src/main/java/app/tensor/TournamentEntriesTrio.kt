package app.tensor

import java.util.Locale

data class TournamentEntriesTrio(
    val tickers: List<String>,
    val sig: String?,
) {
    /**
     * Ignores order and case, e.g. ["b", "A"] gives "A|B". It is recomputed on every access.
     */
    val sortedKey: String get() = tickers.map { it.uppercase(Locale.ROOT) }.sorted().joinToString("|")

    /** [sortedKey] under the name the admin import reads. */
    fun toSearchKey(): String = sortedKey
}
