/*
 * Orders ProjectedRow items by the column and direction held in a PredictSortState. For the first
 * three columns, the view Mode mapped through ModeSwitchMap decides whether the primary and
 * secondary values or their alternative values are compared. The other columns ignore the mode.
 * Nullable values go through CardViewModel.compareNullable with the ascending flag, while the
 * price column compares the card's lamport price directly.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ModeSwitchMap

private class HistorySortComparator(
    private val sort: PredictSortState,
    private val historyView: Mode,
    private val owner: CardViewModel,
) : Comparator<ProjectedRow> {
    override fun compare(first: ProjectedRow, second: ProjectedRow): Int {
        val asc = sort.ascending
        return when (sort.column.ordinal) {
            // Columns 0 and 1 compare the same values, so for a given mode they sort rows the same
            // way. A mapped mode other than 1 or 2 throws.
            0 -> when (ModeSwitchMap.SWITCH_MAP[historyView.ordinal]) {
                1 -> CardViewModel.compareNullable(first.primaryValue, second.primaryValue, asc)
                2 -> CardViewModel.compareNullable(first.altPrimaryValue, second.altPrimaryValue, asc)
                else -> throw NoWhenBranchMatchedException()
            }
            1 -> when (ModeSwitchMap.SWITCH_MAP[historyView.ordinal]) {
                1 -> CardViewModel.compareNullable(first.primaryValue, second.primaryValue, asc)
                2 -> CardViewModel.compareNullable(first.altPrimaryValue, second.altPrimaryValue, asc)
                else -> throw NoWhenBranchMatchedException()
            }
            2 -> when (ModeSwitchMap.SWITCH_MAP[historyView.ordinal]) {
                1 -> CardViewModel.compareNullable(first.secondaryValue, second.secondaryValue, asc)
                2 -> CardViewModel.compareNullable(first.altSecondaryValue, second.altSecondaryValue, asc)
                else -> throw NoWhenBranchMatchedException()
            }
            3 -> CardViewModel.compareNullable(first.tertiaryValue, second.tertiaryValue, asc)
            // Descending order swaps the operands instead of negating the result. For example,
            // prices 5 and 9 give a negative result when ascending and a positive one when
            // descending.
            4 -> if (asc) {
                first.card.priceLamports.compareTo(second.card.priceLamports)
            } else {
                second.card.priceLamports.compareTo(first.card.priceLamports)
            }
            5 -> CardViewModel.compareNullable(first.quaternaryValue, second.quaternaryValue, asc)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
