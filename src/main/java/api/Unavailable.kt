/*
 * A FetchStatus variant carrying a status string and its detail text.
 */
package api

data class Unavailable(
    val status: String,
    val detail: String,
) : FetchStatus()
