/*
 * Builds the content of a settings column: two switch rows, a divider, then either a reorderable
 * list of layout items or one muted notice. The first switch shows legendState.enabled and reports
 * taps through onTap, and that same flag decides which lower part appears. The second shows
 * legendAtBottom from uiStateHolder and writes through settingsViewModel. In the list, block items
 * are moved through onAction, while the empty item reports only a direction through onSelect.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.BlockItem
import app.animation.EmptyItem
import app.animation.ForwardingFunction2
import app.animation.LayoutPreferences
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTypography

/**
 * Nothing is drawn here: the returned lambda captures all six arguments and reads their state only
 * when the caller invokes it inside its own Column.
 */
fun settingsSectionContent(
    legendState: LayoutPreferences,
    onTap: (Boolean) -> Unit,
    settingsViewModel: BiddingViewModel2,
    uiStateHolder: MutableState<SettingsUiState>,
    onAction: ForwardingFunction2,
    onSelect: (Boolean) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all width left after the switch is measured, which keeps the
        // switch at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.settings_language),
                color = AppColors.textPrimary,
                fontSize = AppTypography.titleSize.sp,
            )
            Text(
                text = stringResource(R.string.settings_color_scheme),
                color = AppColors.textSecondary,
                fontSize = AppTypography.bodySize.sp,
            )
        }
        // The switch is controlled: it moves only once onTap leads to legendState.enabled reading
        // differently on a later composition.
        Switch(
            checked = legendState.enabled,
            onCheckedChange = onTap,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppColors.accent,
                checkedTrackColor = AppColors.accentContainer,
                uncheckedThumbColor = AppColors.textMuted,
                uncheckedTrackColor = AppColors.surfaceVariant,
            ),
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.settings_theme),
                color = AppColors.textPrimary,
                fontSize = AppTypography.bodySize.sp,
            )
        }
        // Reading uiStateHolder.value here recomposes this switch whenever a new SettingsUiState
        // is stored; taps go to setLegendAtBottom with the new Boolean.
        Switch(
            checked = uiStateHolder.value.legendAtBottom,
            onCheckedChange = settingsViewModel::setLegendAtBottom,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppColors.accent,
                checkedTrackColor = AppColors.accentContainer,
                uncheckedThumbColor = AppColors.textMuted,
                uncheckedTrackColor = AppColors.surfaceVariant,
            ),
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    Divider(color = AppColors.divider)
    Spacer(modifier = Modifier.height(10.dp))
    if (legendState.enabled) {
        // Heading for the order list, shown only while the first switch is on.
        Text(
            text = stringResource(R.string.settings_order_title),
            modifier = Modifier.padding(bottom = 6.dp),
            color = AppColors.textMuted,
            fontSize = AppTypography.bodySize.sp,
        )
        val items = legendState.items
        // Entries are matched by type first, then by equality with EmptyItem.INSTANCE; any other
        // entry draws nothing but still counts toward its neighbours' index bounds.
        items.forEachIndexed { index, item ->
            when (item) {
                is BlockItem -> {
                    // Up works on every row but the first and down on every row but the last; with
                    // three items, index 0 gets only down, index 1 both, index 2 only up, and a
                    // single item gets neither.
                    val canMoveUp = index > 0
                    val canMoveDown = index < items.size - 1
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Exhaustive over the two kinds of block item.
                        val label = when (item.kind.ordinal) {
                            // The label comes from the ordinal of item.kind; any ordinal past 1
                            // reaches the throwing branch and aborts this content's composition.
                            0 -> stringResource(R.string.settings_order_primary)
                            1 -> stringResource(R.string.settings_order_secondary)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        Text(
                            text = label,
                            modifier = Modifier.weight(1f),
                            color = AppColors.textPrimary,
                            fontSize = AppTypography.titleSize.sp,
                        )
                        // A disabled IconButton ignores clicks, so the first row never sends
                        // moveUp; onAction receives the item itself, not its index.
                        IconButton(
                            onClick = { onAction.moveUp(item) },
                            modifier = Modifier.size(36.dp),
                            enabled = canMoveUp,
                        ) {
                            // Tint repeats the enabled test so a disabled arrow is drawn in the
                            // muted color.
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowUp,
                                contentDescription = null,
                                tint = if (canMoveUp) AppColors.textPrimary else AppColors.textMuted,
                            )
                        }
                        IconButton(
                            onClick = { onAction.moveDown(item) },
                            modifier = Modifier.size(36.dp),
                            enabled = canMoveDown,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                                tint = if (canMoveDown) AppColors.textPrimary else AppColors.textMuted,
                            )
                        }
                    }
                }
                // This entry has no kind, so its label is fixed.
                EmptyItem.INSTANCE -> {
                    val canMoveUp = index > 0
                    val canMoveDown = index < items.size - 1
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.settings_order_legend),
                            modifier = Modifier.weight(1f),
                            color = AppColors.textPrimary,
                            fontSize = AppTypography.titleSize.sp,
                        )
                        // Unlike block items, direction goes out as a Boolean through onSelect,
                        // true for up, and the entry itself is not passed.
                        IconButton(
                            onClick = { onSelect(true) },
                            modifier = Modifier.size(36.dp),
                            enabled = canMoveUp,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowUp,
                                contentDescription = null,
                                tint = if (canMoveUp) AppColors.textPrimary else AppColors.textMuted,
                            )
                        }
                        // Sends false for down, disabled on the last row by the same bound as
                        // block items.
                        IconButton(
                            onClick = { onSelect(false) },
                            modifier = Modifier.size(36.dp),
                            enabled = canMoveDown,
                        ) {
                            Icon(
                                imageVector = Icons.Filled.KeyboardArrowDown,
                                contentDescription = null,
                                tint = if (canMoveDown) AppColors.textPrimary else AppColors.textMuted,
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    } else {
        // Shown instead of the whole order list while legendState.enabled is false.
        Text(
            text = stringResource(R.string.translations_title),
            color = AppColors.textMuted,
            fontSize = AppTypography.bodySize.sp,
        )
    }
}
