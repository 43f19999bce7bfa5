/*
 * Key with a required signature and an optional label, compared by value.
 */
package app.ui2

private data class Edited(
    val label: String?,
    val signature: String,
) : BaseKey()
