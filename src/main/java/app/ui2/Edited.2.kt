/*
 * A SchemeStateBaseB subtype that carries a label and a signature string.
 */
package app.ui2

data class Edited(
  val label: String,
  val signature: String,
) : SchemeStateBaseB()
