/*
 * A ResultBase holding a label and a message, plus a default action string.
 */
package app.ui2

data class WithdrawNeeded(
    val label: String,
    val message: String,
    val action: String = "open_gib_meme"
) : ResultBase()
