package xyz.elmetor.gibmemestrategist.database

/** Settings of the history tables. */
object AppConfig {
    /** The least time between two stored snaps of one ticker in a gated insert: one hour. */
    const val HISTORY_MIN_GAP_MS: Long = 3_600_000L
}
