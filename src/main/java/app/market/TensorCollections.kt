/*
 * Holds collections plus a ticker-to-collection map and resolves ticker selections to a single
 * collection. Lookups upper-case the ticker first, so a map key containing lowercase letters is
 * never matched. Equality and hashing compare all four fields, including the private map and asOf.
 */
package app.market

class TensorCollections(
    collections: List<TensorCollection>,
    tickerCollection: Map<String, String>,
    private val asOf: Long,
    val capabilities: TensorCapabilities,
) {
    val collections: List<TensorCollection> = collections
    private val tickerCollection: Map<String, String> = tickerCollection

    fun resolveTicker(ticker: String): String? =
        tickerCollection[ticker.uppercase()]

    // Null unless every selected ticker resolves and all resolve to the same collection.
    fun resolveSingleTicker(selected: Collection<String>): String? {
        if (selected.isEmpty()) return null
        // Example: A and B both mapping to C give C; A to C and B to D leave two distinct values,
        // so singleOrNull yields null.
        return selected
            .map { resolveTicker(it) }
            .takeIf { all -> all.all { it != null } }
            ?.map { it!! }
            ?.distinct()
            ?.singleOrNull()
    }

    // True for an empty selection or when all selected tickers resolve to one collection.
    fun isSingleTicker(selected: Collection<String>): Boolean {
        if (selected.isEmpty()) return true
        // An unresolved ticker makes the chain null, and null == 1 is false.
        return selected
            .map { resolveTicker(it) }
            .takeIf { all -> all.all { it != null } }
            ?.map { it!! }
            ?.distinct()
            ?.size == 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TensorCollections) return false
        return collections == other.collections &&
            tickerCollection == other.tickerCollection &&
            asOf == other.asOf &&
            capabilities == other.capabilities
    }

    /**
     * Mixes the same four fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = collections.hashCode()
        result = result * 31 + tickerCollection.hashCode()
        result = result * 31 + asOf.hashCode()
        return result * 31 + capabilities.hashCode()
    }

    override fun toString(): String =
        "TensorCollections(collections=$collections, tickerCollection=$tickerCollection, asOf=$asOf, capabilities=$capabilities)"
}
