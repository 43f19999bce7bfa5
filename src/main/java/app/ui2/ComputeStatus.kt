package app.ui2

/** The winners allocation's state (WinnersPollCoroutine): not in winners mode, locked by the tier, computing, done, or no basis to compute from. */
enum class ComputeStatus { IDLE, LOCKED, RUNNING, READY, FAILED }
