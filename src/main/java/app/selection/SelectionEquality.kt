package app.selection

import androidx.compose.ui.text.TextRange

object SelectionEquality {
    /** Whether two selections are the same range (TextRange's equality). */
    @JvmStatic
    fun areEqual(first: TextRange, second: TextRange): Boolean = first == second
}
