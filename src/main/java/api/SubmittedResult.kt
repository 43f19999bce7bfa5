/*
 * Swap execute result: an optional signature and an already-landed flag.
 */
package api

data class Submitted(
    val signature: String?,
    val alreadyLanded: Boolean
) : TokenSwapExecuteResult()
