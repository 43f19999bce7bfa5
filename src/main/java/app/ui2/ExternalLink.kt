/*
 * Pair of a display name and a URL, compared by value.
 */
package app.ui2

internal data class ExternalLink(
    val name: String,
    val url: String,
)
