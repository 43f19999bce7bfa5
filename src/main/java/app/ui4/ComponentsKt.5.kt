/*
 * Compose widgets for an identity-border flow and a championship standings list, plus two helpers
 * that XOR byte arrays. renderState maps each IdentityState to one dialog: a confirm dialog with a
 * preview, a loading dialog, a result message or an error message. renderOrderList reads several
 * flows from SortViewModel and derives the visible rows from standings, mode, order and sort. It
 * then shows either a hint text from renderText or a LazyColumn of rows. xorBytes checks that both
 * arrays have equal length, then hands the work to xorWithOffsets, which checks bounds before
 * combining bytes.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui2.ActionDispatcher
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.dialog.MessageDialog
import app.dialog.model.errorDialogState
import app.dialog.model.resultDialogState
import app.ui.compose.LocalContentInset
import app.ui2.ConfirmingState
import app.ui2.EditedState
import app.ui2.EmptyMintState
import app.ui2.ErrorResult
import app.ui2.IdentityState
import app.ui2.PreviewState
import app.ui2.SortViewModel
import app.ui2.SubmittingState2
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import championship.ChampionshipRow
import championship.ResultMode
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTypography
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens

var infoIcon: ImageVector? = null

var sharedCache: ImageVector? = null

@Composable
fun renderState(state: IdentityState, dispatcher: ActionDispatcher, onConfirm: () -> Unit, onCancel: () -> Unit) {
        // Submitting and confirming share the loading dialog, and EmptyMintState and any unmatched
        // state compose nothing, so no dialog stays on screen.
        when (state) {
            is PreviewState -> {
                val tier = state.tier
                // Picks one of four string ids by the tier's ordinal, so ordinal 2 takes the third
                // entry; any other ordinal throws NoWhenBranchMatchedException during composition.
                val tierName = stringResource(
                    when (tier.ordinal) {
                        0 -> 2131689790
                        1 -> 2131689791
                        2 -> 2131689789
                        3 -> 2131689788
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                // Dismissing the dialog and pressing the dismiss button both call onCancel, and
                // only the confirm button calls onConfirm.
                ConfirmDialog(
                    type = DialogType.ConfirmNeutral,
                    message = stringResource(R.string.identity_border_preview_fmt, tier.label, tierName),
                    onDismissRequest = onCancel,
                    confirmButton = GmsDialogAction(stringResource(2131689937), onConfirm),
                    dismissButton = GmsDialogAction(stringResource(2131689933), onCancel),
                ) {
                    IdentityPreviewContent(state, dispatcher)
                }
            }
            is SubmittingState2, is ConfirmingState -> LoadingDialog()
            is EditedState -> MessageDialog(
                resultDialogState(
                    stringResource(2131690281),
                    stringResource(R.string.identity_border_result_fmt, state.editedCount),
                    onCancel,
                )
            )
            is ErrorResult -> MessageDialog(errorDialogState(stringResource(2131690283), state.message, onCancel))
            EmptyMintState -> {}
            else -> {}
        }
    }

@Composable
fun renderTitle(title: String, selected: Boolean, onAction: () -> Unit) {
        // Selection switches text and border colors together; the chip background stays the same
        // in both states.
        val textColor = if (selected) AppColors.selectedText else AppColors.unselectedText
        val borderColor = if (selected) AppColors.selectedBorder else AppColors.unselectedBorder
        // Background and border come before clickable and padding, so the padded area is part of
        // the tap target and sits inside the outline.
        Box(
            modifier = Modifier
                .background(AppColors.chipBackground, AppShapes.chip)
                .border(ThemeDimens.borderWidth, borderColor, AppShapes.chip)
                .clickable(onClick = onAction)
                .padding(horizontal = 10.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                color = textColor,
                fontSize = AppTypography.chipFontSize,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
        }
    }

fun xorWithOffsets(aOffset: Int, a: ByteArray, bOffset: Int, b: ByteArray, lengths: Int): ByteArray {
        // The checks subtract lengths from the sizes instead of adding it to the offsets, which
        // keeps the sums from overflowing Int; with a.size 8, lengths 4 and aOffset 5, 8 - 4 = 4 <
        // 5 throws.
        if (lengths < 0 || a.size - lengths < aOffset || b.size - lengths < bOffset) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        } else {
            // A lengths of zero passes the checks and returns an empty array.
            val result = ByteArray(lengths)
            var i = 0
            while (i < lengths) {
                // The bytes are widened to Int, XORed and cut back to a byte, so 0x0F xor 0xF0
                // gives 0xFF, stored as -1.
                result[i] = (a[aOffset + i].toInt() xor b[bOffset + i].toInt()).toByte()
                ++i
            }

            return result
        }
    }

@Composable
fun renderOrderList(vm: SortViewModel = viewModel()) {
        val standings by vm.standings.collectAsState()
        val isLoaded by vm.isLoaded.collectAsState()
        val mode by vm.mode.collectAsState()
        // The Unit key runs refresh once when this composable enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.refresh() }
        val topInset = LocalContentInset.current
        val selectedOrder by vm.selectedOrder.collectAsState()
        // The selected order and sort are passed through standings before use, and those results
        // drive both the row list and the highlighted-row lookup.
        val order = standings.validOrder(selectedOrder)
        val sort by vm.sort.collectAsState()
        val validSort = standings.validSort(sort)
        val rows = standings.rowsFor(mode, order, validSort)
        val highlighted = standings.highlightedRowFor(mode, order, validSort)
        // PROFIT mode clears the profit filters, and every other mode clears the points filters.
        val onReset: () -> Unit = if (mode == ResultMode.PROFIT) {
            { vm.clearProfitFilters() }
        } else {
            { vm.clearPointsFilters() }
        }
        // The merge is kept across recompositions and only recomputed when rows or highlighted
        // change. With ranks 1, 2 and 5 plus a highlighted rank 9 with a new id, the result is 1,
        // 2, 5, 9; if that id is already present, the copy in rows wins.
        val shownRows = remember(rows, highlighted) {
            if (highlighted != null) {
                // Adds the highlighted row once, keeping the first row per id, then re-sorts
                (rows + highlighted).distinctBy { it.id }.sortedWith(compareBy<ChampionshipRow> { it.rank })
            } else {
                rows
            }
        }
        // Before loading finishes, an empty list composes nothing, so no empty-state text flashes
        // while loading.
        if (shownRows.isEmpty()) {
            if (isLoaded) {
                // The message depends on the mode, and tapping it runs the same reset chosen
                // above.
                renderText(stringResource(if (mode == ResultMode.PROFIT) 2131690159 else 2131690171), onReset)
            }
            return
        }
        // The top inset is list padding, so the first row starts below it while scrolled rows can
        // still pass under it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = topInset),
        ) {
            items(shownRows) { row ->
                StandingsRow(row, standings, mode, order, validSort, onReset)
            }
        }
    }

/**
 * Equal lengths are required, and the call then uses zero offsets over the full size; two empty
 * arrays give an empty result.
 */
fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
        return if (x.size != y.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        } else {
            xorWithOffsets(0, x, 0, y, x.size)
        }
    }

@Composable
fun renderCountText(count: Int, onAction: () -> Unit) {
        // Clip and border share one radius so the tap highlight and the outline follow the same
        // rounded corners.
        val cornerRadius = 8.dp
        // Clipping before clickable keeps the ripple inside the rounded shape, and the padding
        // after it widens the tap area around the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(cornerRadius))
                .border(1.dp, AppColors.accent, RoundedCornerShape(cornerRadius))
                .clickable(onClick = onAction)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.identity_border_count_fmt, count),
                color = AppColors.accent,
                fontSize = AppTypography.smallFontSize,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
        }
    }

@Composable
fun renderText(text: String, onAction: (() -> Unit)?) {
        // The text is only tappable when onAction is non-null, and in both cases it fills all
        // available space.
        val modifier = if (onAction != null) Modifier.fillMaxSize().clickable(onClick = onAction) else Modifier.fillMaxSize()
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // The font size comes from bodyTextSize(), converted to sp at each composition.
            Text(text = text, color = AppColors.hintText, fontSize = bodyTextSize().sp, textAlign = TextAlign.Center)
        }
    }
