package app.ui2

/** The tournament shown: the one running or the next one; [track] is the backend's name for it (`/gms/gmst/state?track=`). */
enum class CurrentOrUpcoming(val track: String) {
    CURRENT("current"),
    UPCOMING("upcoming"),
    ;

    /** The track under the name the state refresh ([StateRefreshJob]) reads it by. */
    val label: String get() = track
}
