/*
 * Holds a headline keyed by a string, with optional name, time and round.
 */
package app.gmst.model

data class GmstHeadline(
    val key: String,
    val name: String?,
    val atMs: Long?,
    val round: Int?,
)
