/*
 * Claim state holding the message that is set whenever a claim step fails.
 */
package app.tournament

data class Failed(val message: String) : ClaimState()
