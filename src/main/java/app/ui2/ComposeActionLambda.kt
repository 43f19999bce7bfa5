/*
 * Stores the arguments of one of three composable calls and replays that call when invoked: kind
 * picks AlertDialog, LabeledText or styledBlock, and first and second are cast back to that
 * target's types. Each call gets the stored changed flags with bit 1 set through
 * updateChangedFlags, plus the stored default flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle

class ComposeActionLambda private constructor(
    val kind: Int,
    val timeoutMillis: Long,
    val first: Any?,
    val second: Any?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * This form fixes kind at 2, which is the styledBlock branch.
     */
    constructor(
        timeoutMillis: Long,
        style: TextStyle,
        content: Function2<Composer, Int, Unit>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(2, timeoutMillis, style, content, changedFlags, defaultFlags)

    /**
     * Here the caller supplies kind, which should be 0 or 1 so that both strings reach a target
     * that takes strings.
     */
    constructor(
        first: String,
        second: String,
        timeoutMillis: Long,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int,
    ) : this(kind, timeoutMillis, first, second, changedFlags, defaultFlags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> AlertDialog(
                first as String,
                second as String,
                timeoutMillis,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
            1 -> LabeledText(
                first as String,
                second as String,
                timeoutMillis,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
            else -> styledBlock(
                timeoutMillis,
                first as TextStyle,
                second as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags,
            )
        }
    }
}
