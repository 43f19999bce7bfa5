package app.ui2

import K.b0_2
import K.l_2
import K.p_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.c_2
import w.U_2
import x.w_2

// Composable content lambda. `changed` carries the caller's Compose recomposition flags;
// the last argument of the list call is its mask of defaulted parameters.
class ContentLambda2(
    private val contentState: w_2,
    private val items: List<ScanListItem>,
    private val bundleSetKeys: Map<String, Int>,
    private val footer: b0_2<U_2?>,
    private val onSnipeListing: b0_2<U_2?>,
    private val pendingFlow: b0_2<String>,
    private val confirmDelist: TensorSniperViewModel,
    private val nearIndex: b0_2<U_2?>,
    private val onAcceptBid: b0_2<ConfirmingOverlayState2?>,
    private val onPlaceBid: b0_2<SellPromptState4?>,
    private val delistDialog: b0_2<Int>
) : Function3<U_2, l_2?, Int, Unit> {
    override fun invoke(pad: U_2, composer: l_2?, changed: Int) {
        var changed_c = changed
        // Bits under 0xe hold pad's state. When they are zero the state is unknown, so it is
        // filled in as 0x4 if g(pad) is true, else 0x2.
        if ((changed_c and 0xe) == 0) {
            changed_c = changed_c or if ((composer as p_2).g(pad)) 0x4 else 0x2
        }
        // The body runs unless the bits under 0x5b are exactly 0x12 and E() is true. In that one
        // case only Q() is called.
        if ((changed_c and 0x5b) != 0x12 || !(composer as p_2).E()) {
            val fillModifier: FillElement = c_2.c
            // Shifting by 6 moves pad's bits from 1-3 up to 7-9 to match its third position in
            // this call. For example, 0x4 becomes 0x100.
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
            (composer as p_2).Q()
        }
    }
}
