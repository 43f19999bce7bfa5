package app.collections

/** R8's merged list lookups, each the kotlin.collections call it stands for. */
object CollectionLookups {
    /** kotlin.collections' getOrNull(index): null for an index out of range. */
    @JvmStatic fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** The same lookup under the name the listing spread calls ([app.ui4.remainingTime]). */
    @JvmStatic fun <T> itemAtOrNull(index: Int, list: List<T>): T? = getOrNull(index, list)

    /** kotlin.collections' firstOrNull(): null for an empty list. */
    @JvmStatic fun <T> firstItemOrNull(list: List<T>): T? = list.firstOrNull()
}
