/*
 * A list of tournament entries paired with optional bracket counts.
 */
package api

import kotlin.collections.ArrayList

data class TournamentEntriesPayload(
    val entries: ArrayList<Any>,
    val bracket: TournamentBracketCounts?,
)
