package tournament

/**
 * Which tournament a request or a screen is about. [key] is the backend's `window` value; the
 * finished tournament is the one the backend calls "previous" (NO_PREVIOUS_TOURNAMENT).
 */
enum class TournamentWindow2(val key: String) {
    CURRENT("current"),
    UPCOMING("upcoming"),
    ARCHIVED("previous");

    /** The value of the `window` query parameter. */
    fun queryValue(): String = key

    /** The value of the `window` field in a request body. */
    fun apiValue(): String = key

    companion object {
        val windows: List<TournamentWindow2> = entries
    }
}
