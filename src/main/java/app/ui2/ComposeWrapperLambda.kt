/*
 * Stores the arguments for one of two composable calls and replays them when invoked. The first
 * public constructor sets kind 0 and keeps a click callback and an AccentPreset. The second sets
 * kind 1 and keeps a subtitle string and a horizontal alignment. invoke() reads kind to pick
 * showAlert or LabeledText, then casts payload and extra back to the types that constructor
 * stored.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AccentPreset
import app.ui.compose.showAlert
import app.ui4.LabeledText

class ComposeWrapperLambda private constructor(
    private val kind: Int,
    private val tag: String,
    private val duration: Long,
    private val payload: Any,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val extra: Any
) {
    constructor(
        tag: String,
        duration: Long,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        accent: AccentPreset
    ) : this(0, tag, duration, onClick, modifier, enabled, accent)

    constructor(
        tag: String,
        subtitle: String,
        modifier: Modifier,
        duration: Long,
        alignment: Alignment.Horizontal,
        enabled: Boolean
    ) : this(1, tag, duration, subtitle, modifier, enabled, alignment)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any nonzero kind goes to LabeledText. Only the two public constructors call the private
        // one, so kind is 0 or 1 and each cast matches what was stored.
        if (this.kind != 0) {
            LabeledText(
                this.tag,
                (payload as String),
                this.modifier,
                this.duration,
                (extra as Alignment.Horizontal),
                this.enabled
            )
        } else {
            showAlert(
                this.tag,
                this.duration,
                (payload as () -> Unit),
                this.modifier,
                this.enabled,
                (extra as AccentPreset)
            )
        }
    }
}
