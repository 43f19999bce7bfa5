/*
 * Computes the on-screen box of the selection end and asks the ViewRequester to bring that box
 * into view.
 */
package app.compose.screen

import geometry.Bounds
import input.FieldValue
import input.OffsetMap
import kotlinx.coroutines.CoroutineScope
import relocation.ViewRequester
import textlayout.RangeUtils

class ValidationSuspend(
    private val focusRequest: ViewRequester,
    private val value: FieldValue,
    private val owner: FieldState,
    private val layoutState: TextLayoutHolder,
    private val selectionProvider: OffsetMap
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val delegate = this.owner.delegate
        val layout = this.layoutState.layout
        val offset = this.selectionProvider.toTransformed(RangeUtils.selectionEnd(this.value.selection))
        // Inside the text, the box of the character at the offset is used; at the end of the text,
        // the previous character's box is used (offset 3 in "abc" uses boxAt(2)); for empty text,
        // a rectangle 1 wide is used, with a height taken from the low 32 bits of the computed
        // default size.
        val bounds = if (offset < layout.input.text.text.length) {
            layout.boxAt(offset)
        } else if (offset != 0) {
            layout.boxAt(offset - 1)
        } else {
            // Texto vazio: retângulo com a altura mínima calculada
            val size = DefaultSizes.compute(delegate.style, delegate.density, delegate.fontLoader)
            Bounds(0.0f, 0.0f, 1.0f, (size and 0xFFFFFFFFL).toInt().toFloat())
        }
        this.focusRequest.request(bounds)
    }
}
