package app.ui2

/** The tournament window a page shows, with [code], the backend's name for it (as TournamentWindow2's keys). */
enum class PageMode(@JvmField val code: String) {
    UPCOMING("upcoming"),
    CURRENT("current"),
}
