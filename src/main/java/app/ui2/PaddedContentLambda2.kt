/*
 * Supplies the padded body of a screen: given the inner padding, it renders a lazy list driven by
 * the captured LazyListState, with the captured card entries, selection, labels, filter, layout,
 * theme and callbacks handed on to a LazyListContent.
 */
package app.ui2

import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.schemes.CardListFilter
import xyz.elmetor.gibmemestrategist.schemes.LayoutSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

class PaddedContentLambda2(
    val state: LazyListState,
    val items: List<CardRenderEntry>,
    val selectedIds: Set<Long>,
    val labels: Map<String, Int>,
    val ratio: Double,
    val columns: Int,
    val filter: CardListFilter,
    val counts: Map<String, Int>,
    val onItemClick: (Long) -> Unit,
    val onItemLongClick: (Long) -> Unit,
    val layoutSpec: LayoutSpec,
    val theme: GmtTheme,
    val onAction: (Int) -> Unit,
) : Lambda<Unit>(3), (PaddingValues, Composer, Int) -> Unit {
    override operator fun invoke(
        pad: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 0xe hold the padding's change state; if the caller left them zero, the composer is
        // asked and 4 (changed) or 2 (same) is set.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(pad)) 4 else 2)
        }
        // Example: changed = 16 with equal padding gives 18, and 18 and 0x5b is 18, so the call
        // skips when allowed; changed padding gives 20, and 20 and 0x5b is 16, so the list is
        // rendered.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A new LazyListContent is built on every run that is not skipped. The padding bits
            // shifted left by 6 land in mask 896, which is the field the Compose calling
            // convention gives the third parameter, where pad is passed; with dirty 20 the flag is
            // 256 or 6 = 262.
            k1.i.b(
                androidx.compose.foundation.layout.c_2.c,
                state,
                pad,
                false,
                null,
                null,
                null,
                false,
                LazyListContent(items, selectedIds, labels, ratio, columns, filter, counts, onItemClick, onItemLongClick, layoutSpec, theme, onAction),
                composer,
                ((dirty shl 6) and 896) or 6,
                0x000000f8,
            )
        }
    }
}
