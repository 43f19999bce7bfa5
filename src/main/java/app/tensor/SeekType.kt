package app.tensor

/** Which end of the horizon a seek jumped to (HourSelectionStore.recordHour). */
enum class SeekType { START, FINISH }
