/*
 * Holds swap quote data: Quoted carries input and output tickers, amounts kept as strings,
 * optional price impact, router and USD values, and fees in basis points and lamports.
 */
package api

/**
 * Because the class is sealed, its subclasses must share this package and module, so a when over
 * QuoteResult can be exhaustive.
 */
sealed class QuoteResult

data class Quoted(
  val nominalAmount:          Boolean,
  val attemptId:              Long,
  val transaction:            String?,
  val built:                  Boolean,
  val inputTicker:            String,
  val outputTicker:           String,
  val tokenForToken:          Boolean,
  val inAmount:               String,
  val outAmount:              String,
  val priceImpactPct:         Double?,
  val router:                 String?,
  val inUsdValue:             Double?,
  val outUsdValue:            Double?,
  val feeBps:                 Int,
  val signatureFeeLamports:   Long,
  val priorityFeeLamports:    Long,
  val priorityFeeCapLamports: Long?,
  val rentFeeLamports:        Long,
) : QuoteResult()

/** A priced (and maybe built) swap quote under the name its callers use. */
typealias Quote = Quoted
