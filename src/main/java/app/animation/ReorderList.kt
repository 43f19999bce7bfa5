package app.animation

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex

/**
 * The drag list of a screen's sections: [items] in their order, each drawn by [itemContent]. While
 * [enabled], a section held and dragged follows the finger, and each time it passes half of its
 * neighbour the two swap through [onMove] (from, to); [onDrop] gets the section when it is let go.
 * The screen's own list ([RootEntry]) fills what the other sections leave.
 */
@Composable
fun <T : Any> reorderList(
    items: List<T>,
    enabled: Boolean,
    onMove: (Int, Int) -> Unit,
    onDrop: (T) -> Unit,
    modifier: Modifier,
    itemContent: @Composable ColumnScope.(T) -> Unit,
) {
    var dragged by remember { mutableStateOf<T?>(null) }
    var offset by remember { mutableStateOf(0f) }
    val heights = remember { mutableStateMapOf<T, Int>() }
    // The order as the drag last left it: a move applies here at once, before the caller's new
    // order recomposes the list, so a fast drag doesn't move one section twice.
    val order = remember { mutableListOf<T>() }
    SideEffect { order.clear(); order.addAll(items) }
    val move by rememberUpdatedState(onMove)
    Column(modifier) {
        items.forEach { item ->
            key(item) {
                val held = dragged == item
                Column(
                    (if (item == RootEntry) Modifier.weight(1f) else Modifier)
                        .testTag("section-$item")
                        .onSizeChanged { heights[item] = it.height }
                        .zIndex(if (held) 1f else 0f)
                        .graphicsLayer { translationY = if (held) offset else 0f }
                        .pointerInput(enabled, item) {
                            if (!enabled) return@pointerInput
                            val end = { dragged = null; offset = 0f }
                            detectDragGesturesAfterLongPress(
                                onDragStart = { dragged = item; offset = 0f },
                                onDragEnd = { end(); onDrop(item) },
                                onDragCancel = end,
                            ) { change, amount ->
                                change.consume()
                                offset += amount.y
                                val index = order.indexOf(item)
                                if (index < 0) return@detectDragGesturesAfterLongPress
                                val next = order.getOrNull(index + 1)?.let { heights[it] }
                                val previous = order.getOrNull(index - 1)?.let { heights[it] }
                                if (offset > 0 && next != null && offset > next / 2f) {
                                    move(index, index + 1)
                                    order.add(index + 1, order.removeAt(index))
                                    offset -= next
                                } else if (offset < 0 && previous != null && -offset > previous / 2f) {
                                    move(index, index - 1)
                                    order.add(index - 1, order.removeAt(index))
                                    offset += previous
                                }
                            }
                        },
                ) { itemContent(item) }
            }
        }
    }
}
