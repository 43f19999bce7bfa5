package app.input

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

/** The pointer-input scope read for its size, packed as a Long (width high, height low). */
typealias PackedSize = PointerInputScope

/** The packed size shifted right by [bits]: 32 gives the width. */
infix fun IntSize.shr(bits: Int): Long = ((width.toLong() shl 32) or (height.toLong() and 0xffffffffL)) shr bits
