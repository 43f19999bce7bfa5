/*
 * Holds one card's raw and projected power and price with their deltas. The getters expose these
 * under generic primary-to-quaternary names, so one sort routine can read any column.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

data class ProjectedRow @JvmOverloads constructor(
  @JvmField val card: ReadyCard,
  val rawPower: Double?,
  val projPower: Double?,
  val newP7d: Double?,
  val snapCount: Int = 0,
  val powerDelta: Double?,
  @JvmField val holdCount: Int,
  val rawPrice: Double?,
  val projPrice: Double?,
  val priceDelta: Double?,
  val fdDeltaPct: Double?,
) {
  // The sort columns' names: projection (power, price), projected change (power, price), 7 d change, dynamic-vs-flat change.
  val primaryValue: Double? get() = projPower
  val altPrimaryValue: Double? get() = projPrice
  val secondaryValue: Double? get() = powerDelta
  val altSecondaryValue: Double? get() = priceDelta
  val tertiaryValue: Double? get() = newP7d
  val quaternaryValue: Double? get() = fdDeltaPct
}
