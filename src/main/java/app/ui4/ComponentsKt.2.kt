/*
 * Renders a selection dialog flow and provides small UI and non-UI helpers. showDialog collects
 * the view model's state flow and picks one dialog per state. In the confirmation state it also
 * collects the item, count, overlay and filter flows, and sends the user's choices back to the
 * view model together with the handler. The remaining composables build a divider, a themed
 * palette, a selectable chip and a clickable profit row, while the plain helpers read a Reader to
 * a string, null out an array range and set a TextView's top padding from a baseline distance.
 */
package app.ui4

import android.os.Build
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.GmsDialog
import app.theme.LocalAppTheme
import championship.ResultMode
import app.selection.SelectionHandler
import app.ui2.Confirmation
import app.ui2.ErrorState
import app.ui2.Idle
import app.ui2.Info
import app.ui2.Item
import app.ui2.ScanResult
import app.ui2.Scanning
import app.ui2.SelectionViewModel
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import app.wallet.InfoDialogContent
import app.wallet.PopupColors
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppFontSizes
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Top-level mutable holder that starts as null, so it is shared by every caller in the process.
 */
var cache: ImageVector? = null

/**
 * Recomposes whenever stateFlow emits a new state; Idle draws nothing, and Scanning and ScanResult
 * show their messages with dismiss as the only callback.
 */
@Composable
fun showDialog(handler: SelectionHandler, viewModel: SelectionViewModel) {
    val state = viewModel.stateFlow.collectAsState().value
    when (state) {
        is Idle -> Unit
        is Confirmation -> {
            // Keyed on Unit, this runs scanIncomingRequests once when the Confirmation branch
            // enters composition rather than on every recomposition, and runs again only if the
            // branch leaves and re-enters.
            LaunchedEffect(Unit) { viewModel.scanIncomingRequests() }
            // The dialog's own flows are only collected while a confirmation is shown
            val items = viewModel.itemsFlow.collectAsState().value
            val visibleCount: Int = viewModel.visibleFlow.collectAsState().value
            val enabledCount: Int = viewModel.enabledFlow.collectAsState().value
            val overlaysVisible = viewModel.overlaysFlow.collectAsState().value
            // Only confirm and alwaysFor receive the handler; clearing the filter resets it to
            // WidgetItem rather than to null.
            QuestionDialog(
                request = state,
                onConfirm = { selected, rememberChoice, action -> viewModel.confirm(handler, selected, rememberChoice, action) },
                onAlwaysFor = { selected -> viewModel.alwaysFor(handler, selected) },
                onDismiss = viewModel::dismiss,
                onRemove = { destination -> viewModel.remove(destination) },
                items = items,
                visibleCount = visibleCount,
                enabledCount = enabledCount,
                overlaysVisible = overlaysVisible,
                setOverlaysVisible = viewModel::setOverlaysVisible,
                onClearFilter = { viewModel.setFilter(app.ui2.WidgetItem) },
                activeFilter = viewModel.filterFlow.collectAsState().value
            )
        }
        is Scanning -> LoadingMessage(state.windowLabel, viewModel::dismiss)
        is ScanResult -> InfoMessage(state, viewModel::dismiss)
        is Info -> GmsDialog(
            type = DialogType.Info,
            title = getString(R.string.core_dialog_info_title),
            onDismiss = viewModel::dismiss,
            confirmAction = GmsDialogAction(getString(R.string.core_dialog_ok), viewModel::dismiss),
            content = InfoDialogContent
        )
        is ErrorState -> GmsDialog(
            type = DialogType.Error,
            title = getString(R.string.core_dialog_error_title),
            onDismiss = viewModel::dismiss,
            confirmAction = GmsDialogAction(getString(R.string.core_dialog_ok), viewModel::dismiss)
        ) { Text(text = state.message) }
    }
}

/**
 * Reads until read returns -1 and does not close the reader; any IOException from read propagates
 * to the caller.
 */
@Throws(IOException::class)
fun Reader.readText(): String {
    val writer = StringWriter()
    val buf = CharArray(DEFAULT_BUFFER_SIZE)
    // Each read fills at most DEFAULT_BUFFER_SIZE chars, so 20000 chars of input arrive as 8192,
    // 8192 and 3616, then -1 ends the loop.
    var n = read(buf)
    while (n >= 0) {
        // Writes only the n chars filled by this read, because the rest of buf still holds chars
        // from the previous read.
        writer.write(buf, 0, n)
        n = read(buf)
    }
    return writer.toString()
}

/**
 * Draws a 1dp-high, full-width rule filled with AppColors.divider.
 */
@Composable
fun FullWidthSpacer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppColors.divider, RectangleShape)
    )
}

/**
 * Reads LocalAppTheme.current, so it must be called from composition; the three neon/blue colors
 * and purpleGlow follow the theme, while text, red and surface colors come from static AppColors.
 */
@Composable
fun buildColors(): PopupColors {
    val onSurface = AppColors.onSurface
    return PopupColors(
        textPrimary = onSurface,
        neonGreen = LocalAppTheme.current.colors.neonGreen,
        neonBlue = LocalAppTheme.current.colors.neonBlue,
        electricBlue = LocalAppTheme.current.colors.electricBlue,
        purpleGlow = LocalAppTheme.current.colors.purpleGlow,
        redGlow = AppColors.errorText,
        surfaceLight = AppColors.onSurfaceVariant
    )
}

@Composable
fun itemCard(
    item: Item,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val shape = AppShapes.chip
    // A selected chip gets a 20% alpha onSurface fill so that its full-opacity onSurface label and
    // border still stand out.
    val bg = if (isSelected) {
        AppColors.onSurface.copy(alpha = 0.2f)
    } else {
        AppColors.surfaceVariant
    }
    val textColor = if (isSelected) {
        AppColors.onSurface
    } else {
        AppColors.onSurfaceVariant
    }
    val borderColor = if (isSelected) {
        AppColors.onSurface
    } else {
        AppColors.outline
    }
    // The chip is clipped before the background and clickable are applied, so the fill and the
    // ripple stay inside the chip shape; the caller's modifier decides the width.
    Box(
        modifier = modifier
            .height(32.dp)
            .clip(shape)
            .background(color = bg, shape = shape)
            .border(AppDimens.borderWidth, borderColor, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // With softWrap off and Clip overflow, a long label is cut at the chip edge instead of
        // wrapping past the fixed 32dp height.
        Text(
            text = item.label,
            color = textColor,
            fontSize = AppFontSizes.small,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Sets indices fromIndex (inclusive) to toIndex (exclusive) to null, so clearRange(1, 3) turns [a,
 * b, c, d] into [a, null, null, d]; it does nothing when fromIndex >= toIndex and throws on the
 * first index out of bounds.
 */
fun Array<Any?>.clearRange(
    fromIndex: Int,
    toIndex: Int
) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

/**
 * The two padding calls stack, giving 11dp vertical and 14dp horizontal padding around the whole
 * clickable row.
 */
@Composable
fun profitLabel(mode: ResultMode, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 3.dp)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        // weight(1f) gives the title all the width left after the 20dp spacer and the value text,
        // and it ellipsizes there.
        Text(
            text = resolveString(R.string.core_home_profit_title),
            modifier = Modifier.weight(1f).padding(start = 3.dp),
            color = AppColors.textSecondary,
            fontSize = getCurrentDensity().sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = resolveString(
                if (mode == ResultMode.PROFIT) R.string.core_home_lottery_label else R.string.core_home_profit_empty
            ),
            color = AppColors.textSecondary,
            fontSize = getCurrentDensity().sp,
            maxLines = 1
        )
    }
}

/**
 * A negative i throws IllegalArgumentException; from API 28 the call is delegated, and below that
 * the top padding is computed here.
 */
fun TextView.applyFontPadding(i: Int) {
    if (i < 0) {
        throw IllegalArgumentException()
    }
    if (Build.VERSION.SDK_INT >= 28) {
        g1.m_2.d(this, i)
    } else {
        // Both top and ascent are negative, so when i is 28 and ascent is -20 the padding becomes
        // 8, which puts the first baseline at 28; when i is not greater than the distance above
        // the baseline, the method returns unchanged.
        val paddingTop = (if (this.getIncludeFontPadding()) paint.getFontMetricsInt().top else paint.getFontMetricsInt().ascent).let { if (i > Math.abs(it)) i + it else null } ?: return
        // Only the top padding changes; left, right and bottom keep their current values.
        setPadding(this.paddingLeft, paddingTop, this.paddingRight, this.paddingBottom)
    }
}
