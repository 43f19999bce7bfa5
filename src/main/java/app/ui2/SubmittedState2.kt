package app.ui2

/**
 * Being a data class, two values with the same label and signature are equal.
 */
data class Submitted(
    val label: String,
    val signature: String,
) : ResultBase()
