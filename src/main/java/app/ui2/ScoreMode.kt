package app.ui2

/** The score table's sort keys, one per sortable score column (NumericInputFilter maps ColumnKey to them). */
enum class ScoreMode { ALPHA, SCORE, AVG, PEAK, R_SHORT, R_LONG, FLOOR }
