/*
 * Full-screen bid screen that paints the scheme background and hosts a draggable list whose slot
 * renders DraggableSlotContent. Reordering and drag state come from the caller through items,
 * isDragging, onMove and onDragStart. All form state lives in the MutableState holders it
 * receives, so edits made inside the slot are visible to whoever owns those holders.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.animation.draggableList
import app.schemes.SchemePalette
import app.schemes.Schemes

@Composable
fun BidScreenContent(
    items: List<String>,
    isDragging: Boolean,
    onMove: (Int, Int) -> Unit,
    onDragStart: (Int) -> Unit,
    scheme: SchemePalette,
    header: MutableState<String>,
    accent: MutableState<Color>,
    meta: MutableState<String>,
    panel: BidPanelState,
    hint: MutableState<String>,
    error: MutableState<String?>,
    status: MutableState<String>,
    onDrop: () -> Unit,
    suggestions: MutableState<List<String>>,
    showSuggestions: MutableState<Boolean>,
    softValue: MutableState<String>,
    hardValue: MutableState<String>,
    softCommitted: MutableState<Boolean>,
    hardCommitted: MutableState<Boolean>,
) {
    // The background color comes from Schemes.backgroundColor(), not from the scheme parameter,
    // which is only passed down to the slot.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Schemes.backgroundColor(), RectangleShape)
    ) {
        draggableList(
            items = items,
            isDragging = isDragging,
            onMove = onMove,
            onDragStart = onDragStart,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Every state holder is forwarded unchanged, so the slot reads and writes the same
            // instances that this screen's caller holds.
            DraggableSlotContent(
                scheme = scheme,
                header = header,
                accent = accent,
                meta = meta,
                panel = panel,
                hint = hint,
                error = error,
                status = status,
                onDrop = onDrop,
                suggestions = suggestions,
                showSuggestions = showSuggestions,
                softValue = softValue,
                hardValue = hardValue,
                softCommitted = softCommitted,
                hardCommitted = hardCommitted,
            )
        }
    }
}
