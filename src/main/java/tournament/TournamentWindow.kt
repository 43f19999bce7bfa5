/*
 * Pairs current and upcoming TournamentInfo with the scrape time, status and error.
 */
package tournament

data class TournamentWindow(val current: TournamentInfo?, val upcoming: TournamentInfo?, val scrapedAt: Long?, val scrapeStatus: String, val scrapeError: String?) {
    /**
     * Returns a copy with only current replaced.
     */
    fun withCurrent(newCurrent: TournamentInfo?): TournamentWindow = copy(current = newCurrent)
}
