// updateChangedFlags is published for generated code only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Holds the arguments of one CardList call and replays that call when invoked as a two-argument
 * function of Composer and Int. The Int argument is unused. Before the call, the stored
 * changedFlags get bit 0 set and pass through updateChangedFlags. variant only picks a branch of
 * the when, and it is not passed on to CardList.
 */
class CardListLambda(
    @JvmField val cards: List<*>,
    @JvmField val isLoading: Boolean,
    @JvmField val selectedIndex: Int,
    @JvmField val showEmpty: Boolean,
    @JvmField val changedFlags: Int,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Every variant recomposes the same list.
        when (variant) {
            0 -> {
                CardList(cards, isLoading, selectedIndex, showEmpty, p1, updateChangedFlags(changedFlags or 1))
            }
            1 -> {
                CardList(cards, isLoading, selectedIndex, showEmpty, p1, updateChangedFlags(changedFlags or 1))
            }
            else -> {
                CardList(cards, isLoading, selectedIndex, showEmpty, p1, updateChangedFlags(changedFlags or 1))
            }
        }
    }

}
