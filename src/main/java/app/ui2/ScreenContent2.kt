/*
 * Captures all thirty-one arguments of TournamentContent in one object, so the whole screen can be
 * redrawn later from composition without the caller holding each value. It adds no logic of its
 * own.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.compose.screen.DispatchingFunctionAdapter
import app.actions.SwitchLambda
import app.wallet.ActionInvoker
import app.tensor.FlagSnapshot
import tournament.TournamentWindow
import tournament.TournamentWindow2

// Re-invokes TournamentContent with the captured arguments.
class ScreenContent2(
    private val owner: TournamentScreenModel,
    private val modifier: DispatchingFunctionAdapter,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onSelect: () -> Unit,
    private val options: List<Any?>,
    private val labelStyle: DispatchingFunctionAdapter,
    private val maxLines: Int,
    private val minLines: Int,
    private val onChange: TournamentWindow,
    private val colors: TournamentWindow2,
    private val state: TournamentScreenState,
    private val padding: DispatchingFunctionAdapter,
    private val wrap: Boolean,
    private val compact: Boolean,
    private val count: Int,
    private val layout: SwitchLambda,
    private val picker: ActionInvoker,
    private val title: String,
    private val textStyle: DispatchingFunctionAdapter,
    private val subtitle: DispatchingFunctionAdapter,
    private val theme: TournamentTheme,
    private val icon: DispatchingFunctionAdapter,
    private val selected: Boolean,
    private val expanded: Boolean,
    private val entries: List<Any?>,
    private val onRetry: (Any?, Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val size: FlagSnapshot,
    private val index: Int,
    private val items: List<Any?>
) {
    /**
     * It must run in a composable context, and it renders exactly what a direct TournamentContent
     * call with the same values would render.
     */
    @Composable
    public operator fun invoke() {
        // Arguments are passed by position in declaration order. If a parameter here or in
        // TournamentContent is added, removed or reordered, this call must change too, or
        // same-typed values such as the DispatchingFunctionAdapter ones swap silently.
        TournamentContent(owner, modifier, enabled, visible, onSelect, options, labelStyle, maxLines, minLines, onChange, colors, state, padding, wrap, compact, count, layout, picker, title, textStyle, subtitle, theme, icon, selected, expanded, entries, onRetry, onDismiss, size, index, items)
    }

}
