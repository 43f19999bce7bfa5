/*
 * Suspending three-argument function whose behavior is chosen by switchId. Ids 0, 1 and 3 to 9
 * pack the arguments into a Triple. Id 2 picks the first or second argument by Mode. Id 10 returns
 * an estimate only when two lists match. Any other id merges tickers from mirrors, user bids and
 * public bids into one set.
 */
package app.ui2

import app.bids.BestBidRow
import app.market.UserBid
import app.tensor.ListingMirrorRecord
import xyz.elmetor.gibmemestrategist.schemes.Mode

class TransformSuspendLambda(
    private val switchId: Int
) : suspend (Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(firstArg: Any?, secondArg: Any?, thirdArg: Any?): Any? {
        return when (this.switchId) {
            0 -> Triple(firstArg, secondArg, thirdArg)
            1 -> Triple(firstArg, secondArg, thirdArg)
            2 -> {
                // thirdArg must be a Mode, and any other value fails the cast with a
                // ClassCastException.
                when (thirdArg as Mode) {
                    Mode.POWER -> firstArg
                    Mode.PRICE -> secondArg
                }
            }
            3 -> Triple(firstArg, secondArg, thirdArg)
            4 -> Triple(firstArg, secondArg, thirdArg)
            5 -> Triple(firstArg, secondArg, thirdArg)
            6 -> Triple(firstArg, secondArg, thirdArg)
            7 -> Triple(firstArg, secondArg, thirdArg)
            8 -> Triple(firstArg, secondArg, thirdArg)
            9 -> Triple(firstArg, secondArg, thirdArg)
            10 -> {
                val estimate = firstArg
                // The comparison is done on sets, so order and duplicates are ignored. Selected
                // [b, a, c] against expected [a, b, c] returns the estimate.
                val selected = secondArg as List<*>?
                val expected = thirdArg as List<*>
                // Only valid once three entries exist and both lists hold the same elements.
                if (estimate != null && expected.size == 3 && selected != null && selected.toSet() == expected.toSet()) estimate else null
            }
            else -> {
                val m = firstArg as Map<*, ListingMirrorRecord>
                val bids = secondArg as List<UserBid>
                val pubBids = thirdArg as List<BestBidRow>
                // Tickers are uppercased so case variants collapse into one entry, and blank ones
                // are dropped. A mirror contributes only when it is user-owned.
                buildSet {
                    for (mir in m.values) {
                        if (mir.isUserOwned) mir.ticker.uppercase().takeUnless { it.isBlank() }?.let { add(it) }
                    }
                    for (bid in bids) {
                        for (t in bid.tickers) t.uppercase().takeUnless { it.isBlank() }?.let { add(it) }
                    }
                    for (bbr in pubBids) {
                        bbr.ticker.uppercase().takeUnless { it.isBlank() }?.let { add(it) }
                    }
                }
            }
        }
    }
}
