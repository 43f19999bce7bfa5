package app.input

/** The pointer-input scope a drag detector runs in, under the name DualAxisLoader gives it. */
typealias CoroutineScope2 = androidx.compose.ui.input.pointer.PointerInputScope
