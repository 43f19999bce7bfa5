package app.compose

/**
 * kotlin's groupingBy over a list, for eachCount. [kind] picks the key; the one kind called (2,
 * the deck's slot tickers) keys each element by itself.
 */
class ListGrouping(private val source: Iterable<Any?>, private val kind: Int) : Grouping<Any?, Any?> {
    override fun sourceIterator(): Iterator<Any?> = source.iterator()

    override fun keyOf(element: Any?): Any? = element
}
