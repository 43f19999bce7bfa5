/*
 * Captures all the arguments of showSchemeContent and replays that one call when invoked, ignoring
 * the changed value passed to invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.actions.ScreenCallbacks
import xyz.elmetor.gibmemestrategist.schemes.CartQuote
import app.ui.compose.SchemeActions
import app.ui4.DisplayScheme

class ComposeScreenLambda(
    val store: SchemeStore,
    val screenState: CartQuote,
    val enabled: Boolean,
    val label: String,
    val settings: OracleTierProjection,
    val scheme: DisplayScheme,
    val actions: SchemeActions,
    val callbacks: ScreenCallbacks,
    val callback: Callback,
    val first: PanelState,
    val second: PanelState,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The first flag word goes through updateChangedFlags with bit 1 set, while the second
        // goes through it as stored. The composer sits between the content arguments and the
        // flags.
        showSchemeContent(
            store,
            screenState,
            enabled,
            label,
            settings,
            scheme,
            actions,
            callbacks,
            callback,
            first,
            second,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags),
        )
    }
}
