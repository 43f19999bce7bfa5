package app.tensor

/** The refresh mode that [ModeStore] holds: MANUAL from the start, RELAXED while a screen asks for it. */
enum class RefreshMode { MANUAL, RELAXED }
