/*
 * An ApiStatus carrying only a code string, compared by value.
 */
package api

data class NoTournament(val code: String) : ApiStatus()
