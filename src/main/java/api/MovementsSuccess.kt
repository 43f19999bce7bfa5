package api

import dorravia.DorraViaResult

/**
 * [movementsApplied] = number of movement rows applied.
 */
data class Success(val result: DorraViaResult, val movementsApplied: Int) : ScanState()
