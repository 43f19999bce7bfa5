package api

import dorravia.DorraViaResult

/**
 * [movementsApplied] = number of movement rows applied.
 */
data class MovementsSuccess(val result: DorraViaResult, val movementsApplied: Int) : WalletSessionStore()
