@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.ui.compose.SchemeMode
import app.ui.layout.LazyItemProvider
import app.ui.layout.PinnedItemList
import kotlin.math.roundToInt

/** One mode option of a mode chip row (ComposeDispatchLambda kind 3): power or price. */
typealias ModeItem = xyz.elmetor.gibmemestrategist.schemes.Mode

// The six composables ComposeDispatchLambda replays, in their compiled form (caller's composer,
// changed flags, default mask). Kinds 4 and 5 are the lazy layout's own item and pinned-item
// wrappers; kinds 0-3 are written from the lambda's arguments.

/** Kind 0: [label] and its [valueText] over a slider at [value] percent; a move hands the new percent to [onChange]. */
fun showSlider(label: String, valueText: String, onChange: (Any?) -> Unit, value: Int, composer: Composer, changed: Int) = composeIn(composer) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(label, Modifier.weight(1f))
            Text(valueText, color = MaterialTheme.colorScheme.primary)
        }
        Slider(value = value.toFloat(), onValueChange = { onChange(it.roundToInt()) }, valueRange = 0f..100f)
    }
}

/** Kind 1: app.ui4's label-and-value row; bit 2 of [defaults] leaves the display text at its default. */
fun StatusMessage(label: String, value: String, displayText: String?, composer: Composer, changed: Int, defaults: Int) = composeIn(composer) {
    app.ui4.StatusMessage(label, value, if (defaults and 4 != 0) null else displayText)
}

/** Kind 2: the [rating] as a star and one decimal, in [color]. */
fun showRating(rating: Double, modifier: Modifier?, color: Color, composer: Composer, changed: Int, defaults: Int) = composeIn(composer) {
    Text("\u2605 %.1f".format(rating), modifier ?: Modifier, color = color)
}

/** Kind 3: a chip for [item], selected while it is the [current] mode; a tap hands the item to [onSelect]. */
@Suppress("UNUSED_PARAMETER")
fun showMode(item: ModeItem, onSelect: Callback, current: SchemeMode, index: Int, composer: Composer, changed: Int) = composeIn(composer) {
    FilterChip(selected = item == current, onClick = { onSelect(item) }, label = { Text(item.name) })
}

/** Kind 4: the lazy layout's item [index] under its saved state [key] (what the library's private SkippableItem draws). */
fun showBox(provider: LazyItemProvider, stateHolder: Any?, index: Int, key: Any?, composer: Composer, changed: Int) = composeIn(composer) {
    (stateHolder as SaveableStateHolder).SaveableStateProvider(key!!) { provider.Item(index, key) }
}

/** Kind 5: the lazy layout's pinnable item around [content]. */
fun showItems(key: Any?, index: Int, pinnedItems: PinnedItemList, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) = composeIn(composer) {
    LazyLayoutPinnableItem(key, index, pinnedItems) { content(currentComposer, 0) }
}
