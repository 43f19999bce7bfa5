/*
 * Keeps every argument of a ScreenContent call together with two stored flag words, so the call
 * can be repeated with only a new composer. The changed value passed to invoke is not read.
 */
package app.ui2

import androidx.compose.runtime.Composer
import K.q_2
import app.animation.ForwardingFunction2
import app.compose.screen.DispatchingFunctionAdapter
import app.screens.ScreenContent
import app.tensor.FlagSnapshot
import app.wallet.ActionInvoker
import tournament.TournamentWindow
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter

// Restart lambda: re-invokes the screen composable with updated changed flags.
class ScreenContentLambda3(
    private val title: String,
    private val colors: DispatchingFunctionAdapter,
    private val tint: HoldingsFilter,
    private val padding: ActionInvoker,
    private val listState: TournamentWindow,
    private val entries: List<app.wallet.ConfirmingTxEntry>,
    private val callbacks: FlagSnapshot,
    private val startIndex: Int,
    private val activeIdx: Int,
    private val pulseAlpha: ForwardingFunction2,
    private val localPriorityCallbacks: A0.y_2?,
    private val onPriorityConfirmed: GridDimensions,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Only the first flag word has 1 OR'd in before q_2.N, so 0x10 becomes 0x11, while the
        // second word passes through unchanged.
        val changed1 = q_2.N(this.changedFlags or 1)
        val changed2 = q_2.N(this.changedFlags2)
        // ScreenContent's result is returned directly as this lambda's Unit, with the same
        // constructor arguments on every call.
        return ScreenContent(
            title,
            colors,
            tint,
            padding,
            listState,
            entries,
            callbacks,
            startIndex,
            activeIdx,
            pulseAlpha,
            localPriorityCallbacks,
            onPriorityConfirmed,
            composer,
            changed1,
            changed2
        )
    }
}
