package app.ui2

data class MoneyUnitValue(
  val showUsd: Boolean,
  val solUsd: Double?,
) {
  /**
   * The printed name is GmstMoneyUnit, not the class name.
   */
  override fun toString(): String = "GmstMoneyUnit(showUsd=$showUsd, solUsd=$solUsd)"
}

/** The money unit under the name the composition key's default (ConstantProviderLambda) builds it by. */
typealias FlagState = MoneyUnitValue
