/*
 * Reads one list item by index: kind 0 passes the index and item to ACTION_24 and returns its
 * result, while other kinds return null.
 */
package app.ui2

import app.ui2.ActionHandler.Companion.ACTION_24

class ListItemAccessor(
    private val kind: Int,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return when (kind) {
            0 -> {
                val listItem = items[index]
                ACTION_24.invoke(index, listItem)
            }
            else -> {
                // The item is still read here, so an out-of-range index throws in this branch too.
                val listItemT = items[index]
                null
            }
        }
    }
}
