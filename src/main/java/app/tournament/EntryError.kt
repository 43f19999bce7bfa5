/*
 * Entry result for a failure, holding the error code string.
 */
package app.tournament

data class Error(val code: String) : EntryResult()
