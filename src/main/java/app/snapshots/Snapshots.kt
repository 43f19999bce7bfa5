package app.snapshots

/** One side of the compared snapshots: its [label] and when it was taken. */
data class Snapshot(val label: String?, val takenAtMs: Long)

/** The previous and current snapshots that the predict comparison switches between. */
data class SnapshotPair(val previous: Snapshot?, val current: Snapshot?)

/** The flags (tournament windows) jumped to so far, the latest last. */
data class FlagHistory(val jumps: List<Any?> = emptyList())

/** How long ago [snapshot] was taken at [now], in whole hours under a day, else whole days ("3 h", "2 d"). */
fun snapshotAge(snapshot: Snapshot, now: Long): String {
    val hours = ((now - snapshot.takenAtMs) / 3_600_000L).coerceAtLeast(0)
    return if (hours < 24) "$hours h" else "${hours / 24} d"
}
