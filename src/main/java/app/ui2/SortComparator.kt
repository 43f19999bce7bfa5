/*
 * One Comparator whose kind chooses both the type elements are cast to and the field compared; any
 * kind not listed falls back to ScoredItem.score. Cases that pass b before a sort descending. An
 * element of the wrong type for the chosen kind throws ClassCastException.
 */
package app.ui2

import app.market.CompetingBidEntry
import app.market.TensorBoardRow
import app.market.UserBid
import app.market.UserListing
import app.tensor.ListingMirrorRecord
import api.SwapToken
import app.keyed.KeyedItem
import app.scores.ScoredItem
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap

internal class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> compareValues((a as CompetingBidEntry).amountLamports, (b as CompetingBidEntry).amountLamports)
        1 -> compareValues((a as UserBid).placedAt, (b as UserBid).placedAt)
        2 -> compareValues((a as UserBid).priceLamports, (b as UserBid).priceLamports)
        // Sort key falls back from first ticker to collectionLabel to bidId, lowercased so case is
        // ignored: "ABC" and "abd" compare as "abc" before "abd".
        3 -> compareValues((a as UserBid).let { it.tickers.firstOrNull() ?: it.collectionLabel ?: it.bidId }.lowercase(), (b as UserBid).let { it.tickers.firstOrNull() ?: it.collectionLabel ?: it.bidId }.lowercase())
        4 -> compareValues((a as UserListing).priceLamports, (b as UserListing).priceLamports)
        5 -> compareValues((a as UserListing).let { it.ticker ?: it.mint }.lowercase(), (b as UserListing).let { it.ticker ?: it.mint }.lowercase())
        6 -> compareValues((a as UserListing).listedAt, (b as UserListing).listedAt)
        // Kinds 7 to 9 compare exactly like 4 to 6.
        7 -> compareValues((a as UserListing).priceLamports, (b as UserListing).priceLamports)
        8 -> compareValues((a as UserListing).let { it.ticker ?: it.mint }.lowercase(), (b as UserListing).let { it.ticker ?: it.mint }.lowercase())
        9 -> compareValues((a as UserListing).listedAt, (b as UserListing).listedAt)
        // Descending by the map entry at key -1; compareValues ranks null lowest, so cards without
        // that entry end up last.
        10 -> compareValues((b as ComparisonCard).powerByHorizon[-1], (a as ComparisonCard).powerByHorizon[-1])
        // Descending by value; a null value throws at the !! cast.
        11 -> compareValues((b as Map.Entry<*, *>).value!! as Double, (a as Map.Entry<*, *>).value!! as Double)
        // Maps -1 to Int.MIN_VALUE so it sorts before everything: [3, -5, -1] becomes [-1, -5, 3].
        12 -> compareValues((a as Number).toInt().let { if (it == -1) Int.MIN_VALUE else it }, (b as Number).toInt().let { if (it == -1) Int.MIN_VALUE else it })
        // Descending by the best non-null horizon value; cards with none count as 0.0.
        13 -> compareValues((b as ComparisonCard).powerByHorizon.values.filterNotNull().maxOrNull() ?: 0.0, (a as ComparisonCard).powerByHorizon.values.filterNotNull().maxOrNull() ?: 0.0)
        14 -> compareValues((a as SwapToken).ticker, (b as SwapToken).ticker)
        // Null scores become negative infinity and so fall to the end of this descending order.
        15 -> compareValues((b as TensorBoardRow).powerScore ?: Double.NEGATIVE_INFINITY, (a as TensorBoardRow).powerScore ?: Double.NEGATIVE_INFINITY)
        16 -> compareValues((a as ScanItem).label, (b as ScanItem).label)
        // Null ranks become Int.MAX_VALUE, placing unranked items after all ranked ones.
        17 -> compareValues((a as ScanItem).longRank ?: Int.MAX_VALUE, (b as ScanItem).longRank ?: Int.MAX_VALUE)
        18 -> compareValues((a as ScanItem).shortRank ?: Int.MAX_VALUE, (b as ScanItem).shortRank ?: Int.MAX_VALUE)
        // Descending by ticker; kind 21 is identical.
        19 -> compareValues((b as ScanItem).card.ticker, (a as ScanItem).card.ticker)
        20 -> compareValues((b as ScanItem).card.rating, (a as ScanItem).card.rating)
        21 -> compareValues((b as ScanItem).card.ticker, (a as ScanItem).card.ticker)
        22 -> compareValues((a as KeyedItem).key, (b as KeyedItem).key)
        23 -> compareValues((a as ListingMirrorRecord).priceLamports, (b as ListingMirrorRecord).priceLamports)
        24 -> compareValues((a as PriceSnap).ts, (b as PriceSnap).ts)
        // Kinds 24 and 25 both sort ascending by ts.
        25 -> compareValues((a as PriceSnap).ts, (b as PriceSnap).ts)
        else -> compareValues((a as ScoredItem).score, (b as ScoredItem).score)
    }
}
