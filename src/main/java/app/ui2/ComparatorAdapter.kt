/*
 * Comparator whose kind picks the logic. Kinds 0 and 1 cast key to a two-argument function over
 * TensorBoardRow or CardRating and return its result. Other kinds treat key as an array of
 * selectors.
 */
package app.ui2

import app.market.TensorBoardRow

// Adapts a `(A, A) -> Int` lambda, or a list of key selectors compared in order, to [Comparator].
internal class ComparatorAdapter<T : Any?>(
    private val kind: Int,
    private val key: Any?,
) : Comparator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: T, b: T): Int = when (kind) {
        0 -> (key as Function2<TensorBoardRow, TensorBoardRow, Int>)(a as TensorBoardRow, b as TensorBoardRow)
        1 -> (key as Function2<CardRating, CardRating, Int>)(a as CardRating, b as CardRating)
        else -> {
            val selectors = key as Array<Function1<Any?, Comparable<*>?>>
            var result = 0
            // The first selector with a non-zero compareValues result decides, and nulls sort
            // first; all keys equal, or no selectors, yields 0.
            for (selector in selectors) {
                val keyA = selector(a)
                val keyB = selector(b)
                val cmp = compareValues(keyA, keyB)
                if (cmp != 0) {
                    result = cmp
                    break
                }
            }
            result
        }
    }
}
