/*
 * Successful wallet broadcast result, carrying the signature that the server later verifies.
 */
package app.tournament

data class Submitted(val signature: String) : SubmitResult()
