package tournament

/**
 * The tournament windows: the one open for entry, the live one, and past ones. [key] is the name
 * the backend uses for it (GET /gms/tournament/entries?window=, POST /gms/tournament/enter).
 */
enum class TournamentWindow2(val key: String) {
    UPCOMING("upcoming"),
    CURRENT("current"),
    ARCHIVED("archived");

    fun queryValue(): String = key

    fun apiValue(): String = key

    companion object {
        val windows: List<TournamentWindow2> get() = entries
    }
}
