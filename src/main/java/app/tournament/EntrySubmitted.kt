/*
 * Entry result for a sent transaction, holding its signature.
 */
package app.tournament

data class Submitted(val signature: String) : EntryResult()
