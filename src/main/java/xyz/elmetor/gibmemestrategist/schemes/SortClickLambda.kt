/*
 * Binds one column to a sort callback, so that invoking it calls onSort with that column.
 */
package xyz.elmetor.gibmemestrategist.schemes

class SortClickLambda(
    private val onSort: (ColumnKey) -> Unit,
    private val col: ColumnKey
) : () -> Unit {
    override fun invoke() {
        onSort(col)
    }
}
