/*
 * Provides composable content as a three-argument function whose first argument depends on kind: a
 * BoxWithConstraintsScope for kind 0, and an inner composable lambda for any other kind. Kind 0
 * picks a renderer by symbol, with dedicated helpers for SOL and USDC and CardImage.Render for
 * every other symbol. Other kinds may draw a hint-coloured label and then always call the inner
 * content. Both paths first record whether their argument changed, then skip the body when Compose
 * allows it.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.common.Helpers
import app.cardimage.CardImage
import xyz.elmetor.gibmemestrategist.schemes.AppColors

// kind 0: token image sized to the box width; otherwise: wraps inner content, showing the label while the symbol is empty.
internal class BoxConstraintsContent(
    private val symbol: String,
    private val label: String,
    private val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val boxWithConstraintsScope = arg as BoxWithConstraintsScope
                // If the caller left the scope's change state unknown, ask the composer and fold
                // the answer into the flags used by the skip test.
                val changed = if ((flags and 0xe) == 0) flags or (if (composer.changed(boxWithConstraintsScope)) 4 else 2) else flags
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // maxWidth is in dp and toInt truncates, so a width of 0.6 becomes 0 and is
                    // then raised to 1; the renderers always receive at least 1.
                    var width = boxWithConstraintsScope.maxWidth.value.toInt()
                    if (width < 1) {
                        width = 1
                    }
                    if (symbol == "SOL") {
                        // Each branch sits in its own replaceable group with a distinct key, so a
                        // change of symbol swaps the group instead of reusing another branch's
                        // slots.
                        composer.startReplaceableGroup(-1728814499)
                        Helpers.showSolBox(width, composer, 0)
                        composer.endReplaceableGroup()
                    } else if (symbol == "USDC") {
                        composer.startReplaceableGroup(-1728814448)
                        Helpers.showUsdcBox(width, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1728814413)
                        CardImage.Render(symbol, symbol, null, label, width, Modifier.fillMaxWidth(), null, composer, 196608, 68)
                        composer.endReplaceableGroup()
                    }
                }
            }
            else -> {
                val inner = arg as Function2<Composer, Int, Unit>
                var changed = flags
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changedInstance(inner)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1922825554)
                    if (symbol.isEmpty()) {
                        val color = AppColors.hintColor(composer)
                        Text(label, null, color, 26.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    }
                    composer.endReplaceableGroup()
                    // Called after the optional label, so the inner content still renders when the
                    // label is skipped.
                    inner(composer, changed and 0xe)
                }
            }
        }
    }
}
