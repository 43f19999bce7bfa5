/*
 * Pairs a collection name and mint with an Int count, compared by value.
 */
package app.market

data class TensorCollection(
    val name: String,
    val mint: String,
    val count: Int
)
