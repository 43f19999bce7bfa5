package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/**
 * Only snapCount has a default; every other field must be passed.
 */
data class ProjectedRow(
  val card: ReadyCard,
  val rawPower: Double?,
  val projPower: Double?,
  val newP7d: Double?,
  val snapCount: Int = 0,
  val powerDelta: Double?,
  val holdCount: Int,
  val rawPrice: Double?,
  val projPrice: Double?,
  val priceDelta: Double?,
  val fdDeltaPct: Double?,
)
