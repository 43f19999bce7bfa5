/*
 * Bundles one LeaderRow with two counts and a split flag as one value.
 */
package app.ui2

import app.gmst.model.LeaderRow

data class PlayerLine(@JvmField val row: LeaderRow, val alive: Int, @JvmField val entered: Int, val split: Boolean)
