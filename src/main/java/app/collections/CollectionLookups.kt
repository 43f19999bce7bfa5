package app.collections

/** R8's merged list lookups, each the kotlin.collections call it stands for. */
object CollectionLookups {
    /** kotlin.collections' getOrNull(index): null for an index out of range. */
    @JvmStatic fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}
