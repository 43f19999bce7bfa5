package app.ui2

import androidx.navigation.NavController
import app.animation.ForwardingFunction2
import app.animation.LayoutPreferences
import androidx.compose.runtime.Composer
import app.compose.screen.DispatchingFunctionAdapter
import app.strategist.ui.SharedUtils
import app.wallet.ActionInvoker
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart block that re-invokes showLayoutScreen with the captured arguments whenever the composer
 * calls it again.
 */
class ScanScreenContent(
    val callback: NavController,
    val delegate: LayoutPreferences,
    val viewModel: Boolean,
    val config: ForwardingFunction2,
    val needsInitialization: DispatchingFunctionAdapter,
    val event: DispatchingFunctionAdapter,
    val error: ActionInvoker,
    val timeRemaining: ActionInvoker,
    val event2: Long,
    val scanned: String,
    val input: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // The int argument passed in is never used. The flags always come from the captured input
        // with its lowest bit forced on.
        val changedFlags = K.q_2.N(this.input or 1)
        SharedUtils.showLayoutScreen(
            callback,
            delegate,
            viewModel,
            config,
            needsInitialization,
            event,
            error,
            timeRemaining,
            event2,
            scanned,
            composer,
            changedFlags,
        )
    }
}
