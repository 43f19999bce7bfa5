/*
 * One rendered ladder row: a label, a price and two display flags.
 */
package app.ui2

data class LadderRenderRow(
  val label: String,
  val priceL: Long,
  val isUser: kotlin.Boolean,
  val isCurrentRolledOut: kotlin.Boolean,
)
