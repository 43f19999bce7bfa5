package app.animation

/** How the auto-cycling bars step: AutoCycleCoroutine waits [cycleDelayMs] before each step. */
data class BarStyle(val cycleDelayMs: Long)
