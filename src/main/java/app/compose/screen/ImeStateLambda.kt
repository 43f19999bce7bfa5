/*
 * Re-runs TextFieldCore.textField with the arguments captured at construction, passing them in the
 * same order together with the Composer received as the first argument; the second argument is
 * ignored.
 */
package app.compose.screen

import graphics.CursorPaint
import input.FieldValue
import input.ImeSettings
import modifier.UiModifier
import androidx.compose.runtime.Composer
import runtime.RuntimeUtils
import textlayout.TextStyleSpec
import transform.Transformation
import kotlin.jvm.internal.Lambda

/**
 * Each field is forwarded by position, so changing the order or types here changes what textField
 * receives.
 */
class ImeStateLambda(
    private val onValueChange: FieldValue,
    private val value: (Any?) -> Any?,
    private val modifier: UiModifier,
    private val enabled: TextStyleSpec,
    private val readOnly: Transformation,
    private val textStyle: (Any?) -> Any?,
    private val keyboardOptions: flow.EventBus,
    private val keyboardActions: CursorPaint,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val visualTransformation: ImeSettings,
    private val onTextLayout: FieldOptions,
    private val interactionSource: Boolean,
    private val cursorBrush: Boolean,
    private val decorationBox: (Any?, Any?, Any?) -> Any?,
    private val changed: Int,
    private val changed1: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bit 0 is forced on in the first flag word before merging, while the second word is
        // merged unchanged; both are passed as the last two arguments.
        val dirty = RuntimeUtils.mergeFlags(changed or 1)
        val dirty1 = RuntimeUtils.mergeFlags(changed1)

        TextFieldCore.textField(
            this.onValueChange,
            this.value,
            this.modifier,
            this.enabled,
            this.readOnly,
            this.textStyle,
            this.keyboardOptions,
            this.keyboardActions,
            this.singleLine,
            this.maxLines,
            this.minLines,
            this.visualTransformation,
            this.onTextLayout,
            this.interactionSource,
            this.cursorBrush,
            this.decorationBox,
            composer,
            dirty,
            dirty1
        )
        return Unit
    }
}
