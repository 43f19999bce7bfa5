package app.ui3

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.animation.DualContentLambda
import app.animation.composeIn
import app.ui.actions.DispatchLambda
import app.ui2.PowerState

/**
 * The members of the R8-merged helper class AppHelpers that the build's files call. The first
 * commit's app/ui3/AppHelpers.kt is the merge itself (library record, UTF-8, Room, focus and dialog
 * helpers under one name) and stays out; each member here hands on to the library.
 */
abstract class AppHelpers {
    companion object {
        /** Kotlin's buildMap: a map filled by [builderAction] (MappingCollector's EntryMapLambda). */
        @JvmStatic
        fun <K, V> buildMap(builderAction: (MutableMap<K, V>) -> Unit): Map<K, V> =
            kotlin.collections.buildMap(builderAction)

        /** An error dialog's body: [message] as given, or a generic line when there is none. */
        @JvmStatic
        fun errorMessageFor(message: String?): String =
            message?.takeIf { it.isNotBlank() } ?: "Something went wrong. Try again."

        /** [PowerBadge] in its compiled form; [DualContentLambda] (variant 1) replays it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun PowerBadge(state: PowerState, selected: Boolean, onClick: DispatchLambda, position: Int, composer: Composer, changed: Int) {
            val scope = composer.startRestartGroup(0x5A3C_0401)
            composeIn(scope) { PowerBadge(state, selected, onClick, position) }
            scope.endRestartGroup()?.updateScope(DualContentLambda(state, selected, onClick, position, changed) as (Composer, Int) -> Unit)
        }
    }
}

/** The card order's chip ([position] among the chips): PWR or ABC, filled while chosen; a tap hands the order to [onClick]. */
@Composable
fun PowerBadge(state: PowerState, selected: Boolean, onClick: DispatchLambda, @Suppress("UNUSED_PARAMETER") position: Int) {
    FilterChip(selected = selected, onClick = { onClick(state) }, label = { Text(state.name) })
}
