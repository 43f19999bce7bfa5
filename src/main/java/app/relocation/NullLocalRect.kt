/*
 * A single shared provider that always yields no rectangle.
 */
package app.relocation

import androidx.compose.ui.geometry.Rect

object NullLocalRect : () -> Rect? {
    override fun invoke(): Nothing? {
        return null
    }
}
