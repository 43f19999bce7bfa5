/*
 * FetchResult success variant wrapping championship standings.
 */
package api

import championship.ChampionshipStandings

data class StandingsResult(val standings: ChampionshipStandings) : FetchResult() {
    /**
     * Prints as Success(standings=...).
     */
    override fun toString(): String = "Success(standings=$standings)"
}
