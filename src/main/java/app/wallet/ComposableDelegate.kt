/*
 * Composable lambda that stores a row's label, description, enabled flag and click handler. It
 * renders them as a DialogComposables option row for opcode 0, or as a CommonComposables toggle
 * row for any other opcode. The changed argument is ignored, and both branches pass the stored
 * flags, with the lowest bit set, through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.CommonComposables
import app.dialogs.DialogComposables

class ComposableDelegate(
    val label: String,
    val description: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val flags: Int,
    val opcode: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (opcode) {
            0 -> {
                val key = updateChangedFlags(flags or 1)
                DialogComposables.optionRow(
                    label,
                    description,
                    enabled,
                    onClick,
                    composer,
                    key,
                )
            }
            else -> {
                val key = updateChangedFlags(flags or 1)
                CommonComposables.toggleRow(
                    label,
                    description,
                    enabled,
                    onClick,
                    composer,
                    key,
                )
            }
        }
    }
}
