/*
 * Best 7-day and 24-hour cards with values, plus sigma and tickers for best and owned decks.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

data class SummaryState(
  val best7d: ReadyCard?,
  val best24h: ReadyCard?,
  val best24hValue: Double?,
  val best7dValue: Double?,
  val bestDeckSigma: Double?,
  val bestDeckTickers: List<String>,
  val ownedDeckSigma: Double?,
  val ownedDeckTickers: List<String>,
)
