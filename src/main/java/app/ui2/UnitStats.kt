package app.ui2

/** Whether amounts are also shown in USD, and the SOL price in USD that converts them (null while unknown). */
data class UnitStats(val showUsd: Boolean, val solUsd: Double?)
