/*
 * Result variant carrying a label together with a signature string.
 */
package app.ui2

data class SubmittedState2(
    val label: String,
    val signature: String,
) : ResultBase()
