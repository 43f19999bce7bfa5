package app.ui2

/** A table's sort order; SwitchMapHolder numbers its two constants. */
enum class SortDirection { ASCENDING, DESCENDING }
