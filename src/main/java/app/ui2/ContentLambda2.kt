/*
 * Supplies padding-aware content for a Compose slot. It first updates the recomposition flags for
 * the padding. Then it either lets the composer skip, or calls k1.i.b with a fill modifier, the
 * list state, the padding and a ScanLazyListContent built from the captured state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
// Composable content lambda. `changed` carries the caller's Compose recomposition flags;
// the last argument of the list call is its mask of defaulted parameters.
class ContentLambda2(
    private val contentState: LazyListState,
    private val items: List<ScanListItem>,
    private val bundleSetKeys: Map<String, Int>,
    private val footer: MutableState<PaddingValues?>,
    private val onSnipeListing: MutableState<PaddingValues?>,
    private val pendingFlow: MutableState<String>,
    private val confirmDelist: TensorSniperViewModel,
    private val nearIndex: MutableState<PaddingValues?>,
    private val onAcceptBid: MutableState<ConfirmingOverlayState2?>,
    private val onPlaceBid: MutableState<SellPromptState4?>,
    private val delistDialog: MutableState<Int>
) : Function3<PaddingValues, Composer?, Int, Unit> {
    override fun invoke(pad: PaddingValues, composer: Composer?, changed: Int) {
        var changed_c = changed
        // When bits 0xe hold no state for pad, they are filled from composer.g(pad): 0x4 when it
        // returns true, 0x2 otherwise.
        if ((changed_c and 0xe) == 0) {
            changed_c = changed_c or if ((composer as Composer).g(pad)) 0x4 else 0x2
        }
        // Skipping is possible only when the masked flags equal 0x12 and E() returns true; for
        // example, changed_c 0x16 masks to 0x12.
        if ((changed_c and 0x5b) != 0x12 || !(composer as Composer).E()) {
            val fillModifier: FillElement = c_2.c
            // Pad's flag bits are shifted from 0xe to 0x380 to match its third argument slot, so
            // 0x4 becomes 0x106 after "or 6". The value 248 sets bits 3 to 7, the five arguments
            // passed as false or null.
            k1.i.b(
                fillModifier,
                this.contentState,
                pad,
                false,
                null,
                null,
                null,
                false,
                ScanLazyListContent(
                    items,
                    bundleSetKeys,
                    footer,
                    onSnipeListing,
                    pendingFlow,
                    confirmDelist,
                    nearIndex,
                    onAcceptBid,
                    onPlaceBid,
                    delistDialog
                ),
                composer,
                (changed_c shl 6 and 0x380) or 6,
                248
            )
        } else {
            (composer as Composer).Q()
        }
    }
}
