package app.ui2

import app.gmst.model.LeaderRow

/**
 * Equality and hashCode cover all four fields, not just row.
 */
data class GmstPlayerLine(val row: LeaderRow, val alive: Int, val entered: Int, val split: Boolean)
