package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.AuthStatusComponents
import app.animation.horizonOptions
import app.cardimage.ControlsBehavior
import app.ui2.Currency
import app.ui2.StateCallbackAdapter
import java.util.Locale
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.LocalColorScheme
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens

abstract class BidComposables {
    companion object {
        @JvmStatic
        @Composable
        fun SideSelector(
            side: Currency,
            onSideSelect: StateCallbackAdapter,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both labels take equal width. Each tap reports its own currency even when that
                // side is already selected.
                StyledLabel(
                    selected = side == Currency.SOL,
                    onClick = { onSideSelect.onSelect(Currency.SOL) },
                    label = "SOL",
                    modifier = Modifier.weight(1f).height(ThemeDimens.SpacingLg),
                )
                StyledLabel(
                    selected = side == Currency.SKR,
                    onClick = { onSideSelect.onSelect(Currency.SKR) },
                    label = "SKR",
                    modifier = Modifier.weight(1f).height(ThemeDimens.SpacingLg),
                )
            }
        }

        /** Stateless numbered selector rendered as a single row. */
        @JvmStatic
        @Composable
        fun NumberedList(
            up: Int,
            hours: (Int) -> Unit,
            controls: ControlsBehavior,
            dp: Float,
        ) {
            val cs = LocalColorScheme.current
            val closeLabel = stringResource(R.string.label_close)
            val hLabel = stringResource(R.string.label_hours_full)
            val dayLabel = stringResource(R.string.label_days_full)
            // Hours are taken modulo 24 and zero-padded, so up = 30 shows "06". The formatter is
            // rebuilt only when one of the three strings changes.
            val daysFn: (Int) -> String =
                remember(closeLabel, hLabel, dayLabel) {
                    { h: Int -> String.format(Locale.ENGLISH, "%s %02d%s %s", closeLabel, h % 24, hLabel, dayLabel) }
                }

            Row(
                modifier = Modifier.fillMaxWidth().height(32.dp),
                horizontalArrangement = Arrangement.spacedBy(cs.getChipGap()),
                verticalAlignment = Alignment.Bottom,
            ) {
                horizonOptions.forEachIndexed { ri, row ->
                    val ri1 = ri + 1
                    val activeDays = row.days.toInt()
                    val rowLocked = controls.isChipLocked(ri)
                    // Toggle mode needs both the active set and the toggle callback
                    val activeSet = controls.chipActiveSet
                    val hasToggle = activeSet != null && controls.onChipToggle != null
                    val rowStartUp = ri * 24
                    // Bounds are exclusive, so for ri = 1 only up values 25 through 47 count; 24
                    // and 48 fall outside every row's range.
                    val inRange = up > rowStartUp && up < ri1 * 24
                    // A locked row is never selected. In toggle mode selection follows the active
                    // set; otherwise every row starting below up is selected, not just the row
                    // containing it.
                    val rowSelected =
                        !rowLocked && (
                            if (hasToggle) {
                                activeSet!!.contains(ri)
                            } else {
                                up > rowStartUp
                            }
                        )
                    val label =
                        when {
                            rowSelected && inRange -> daysFn(up)
                            else -> stringResource(R.string.format_days_short, ri1)
                        }
                    // Only labels starting with "h" switch a selected row from styled selection to
                    // the double border.
                    val isDays = label.startsWith("h")
                    val styledSel = rowSelected && !isDays
                    val countdown = rowSelected && isDays

                    AuthStatusComponents.LabelRow(
                        text = label,
                        styledSel = styledSel,
                        disabled = rowLocked,
                        onTap = {
                            if (!rowLocked) {
                                // Toggle mode reports the row index; otherwise the tap reports the
                                // row's days value.
                                if (hasToggle) {
                                    controls.onChipToggle!!.invoke(ri)
                                } else {
                                    hours.invoke(activeDays)
                                }
                            }
                        },
                        modifier = Modifier.width(dp.dp),
                        borderDouble = countdown,
                    )
                }
            }
        }
    }

    abstract fun setFirstEnabled(enabled: Boolean)

    abstract fun setSecondEnabled(enabled: Boolean)
}
