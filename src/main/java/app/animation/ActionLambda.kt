/*
 * Holds every argument of one composable call and replays it when invoked with a Composer. Each
 * constructor fixes kind, and invoke uses kind to choose between labelledButton and LabeledItem
 * and to cast subtitle to the type that target takes. The int passed to invoke is ignored; the
 * stored changed value is used instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.LabeledItem
import kotlin.jvm.functions.Function2

class ActionLambda : Function2<Composer, Int, Unit> {

    private val changed: Int
    private val modifier: Modifier
    private val enabled: Boolean
    private val textStyle: Color

    // A String for kind 1, a q_2 for kind 0.
    private val subtitle: Any
    private val title: String
    private val kind: Int
    private val content: (Composer, Int) -> Unit
    private val mask: Int
    private val onClick: () -> Unit

    /**
     * Sets kind to 1, so invoke routes to LabeledItem and reads subtitle as a String.
     */
    constructor(
        title: String,
        subtitle: String,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        textStyle: Color,
        content: (Composer, Int) -> Unit,
        changed: Int,
        mask: Int,
    ) {
        this.kind = 1
        this.title = title
        this.subtitle = subtitle
        this.enabled = enabled
        this.onClick = onClick
        this.modifier = modifier
        this.textStyle = textStyle
        this.content = content
        this.changed = changed
        this.mask = mask
    }

    /**
     * Sets kind to 0 and stores a Color in subtitle. Here content comes before textStyle, the
     * reverse of the other constructor, so callers must mind the order.
     */
    constructor(
        title: String,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        content: (Composer, Int) -> Unit,
        textStyle: Color,
        subtitle: Color,
        changed: Int,
        mask: Int,
    ) {
        this.kind = 0
        this.title = title
        this.enabled = enabled
        this.onClick = onClick
        this.modifier = modifier
        this.content = content
        this.textStyle = textStyle
        this.subtitle = subtitle
        this.changed = changed
        this.mask = mask
    }

    override operator fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // Sets the lowest bit of the stored flags and passes them through updateChangedFlags; p2
        // plays no part.
        val changed = updateChangedFlags(changed or 1)
        // Only kind 0 goes to labelledButton; any other value, which the constructors limit to 1,
        // takes LabeledItem. Both casts hold because each constructor pairs kind with the matching
        // subtitle type.
        when (kind) {
            0 -> labelledButton(
                title, enabled, onClick, modifier, content, textStyle,
                subtitle as Color, composer, changed, mask,
            )
            else -> LabeledItem(
                title, subtitle as String, enabled, onClick, modifier, textStyle,
                content, composer, changed, mask,
            )
        }
    }
}
