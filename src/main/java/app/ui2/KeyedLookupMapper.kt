/*
 * One function object whose behaviour depends on kind, with every branch reading from the shared
 * lookup map. Kind 0 tests whether a name's count is positive. Kind 1 pairs each name in a list
 * with its looked-up string. Any other kind turns a ListingMirrorRecord into a UserListing.
 */
package app.ui2

import app.market.TickerFloorSnapshot
import app.market.UserListing
import app.tensor.ListingMirrorRecord
import java.util.Locale

private class KeyedLookupMapper(
    private val kind: Int,
    private val lookup: Map<String, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(tickerName: Any?): Any? = when (kind) {
        // A null name, a missing key or a null count all give false. A count of 3 gives true and 0
        // gives false.
        0 -> (tickerName as String?)?.let { ((lookup[it] as Int?) ?: 0) > 0 } ?: false
        1 -> (tickerName as List<String>).map { mintName ->
            Pair(mintName, (lookup[mintName] as String?) ?: "")
        }
        else -> {
            val mirror = tickerName as ListingMirrorRecord
            // Upper-casing with Locale.ROOT keeps the key independent of the device locale; with
            // no snapshot, the floor becomes 0.
            val snapshotForTicker = lookup[mirror.ticker.uppercase(Locale.ROOT)] as TickerFloorSnapshot?
            UserListing(
                mint = mirror.mint,
                ticker = mirror.ticker,
                collection = mirror.collection,
                collectionLabel = mirror.collectionLabel,
                collectionSlug = mirror.collectionSlug,
                imageUri = mirror.imageUri,
                priceLamports = mirror.priceLamports,
                priceAllInLamports = mirror.priceAllInLamports,
                listedAt = mirror.listedAt,
                txSignature = mirror.txSignature,
                rarityRank = mirror.rarityRank,
                lastSaleLamports = mirror.lastSaleLamports,
                lastSaleAt = mirror.lastSaleAt,
                floorLamports = snapshotForTicker?.floorAllInLamports ?: 0L,
                floorSource = mirror.floorSource,
                purchasePriceLamports = mirror.purchasePriceLamports,
            )
        }
    }
}
