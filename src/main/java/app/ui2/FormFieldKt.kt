/*
 * Builds a set of Compose UI pieces: a composition local, a panel of three icon tiles, a centered
 * caption, a clickable text button and a row that compares a left and a right PairingSide. Colors,
 * shapes and border widths come from ThemeColors, AppShapes and AppDimens, and every Text takes
 * its font size from scaleFactor(). In drawPairRow one nullable flag drives both sides' colors,
 * with the right side reading its negation, so at most one side is highlighted.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gmst.model.PairingSide
import app.util.formatValue
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppFonts
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Structural equality means readers recompose only when a newly provided value is unequal by
 * equals; with no provider above them, readers get ConstantProviderLambda.ZERO_CHART_VALUE.
 */
val compositionKey = compositionLocalOf(structuralEqualityPolicy(), ConstantProviderLambda.ZERO_CHART_VALUE)

@Composable
fun drawPanel() {
    // The same full-width modifier is used by the outer column and the row, so both span the
    // parent's width.
    val modifier2 = Modifier.fillMaxWidth()
    // The panel backdrop is the panel color at 22% opacity, so the opaque cell-colored tiles stand
    // out against it.
    val value: Color = ThemeColors.panelColor().copy(alpha = 0.22f)
    Column(modifier = modifier2.background(value, AppShapes.cardShape()).padding(4.dp)) {
        Row(
            modifier = modifier2,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tile has weight 1f, so the three split the row's width equally after the two
            // 3.dp gaps (6.dp in all).
            for (index in 0 until 3) {
                Column(
                    modifier = Modifier.weight(1f)
                        .background(ThemeColors.cellColor(), AppShapes.cardShape())
                        .border(AppDimens.borderWidth(), ThemeColors.borderColor(), AppShapes.cardShape())
                        .padding(3.dp),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val painter = painterResource(2131165807)
                    // Only the first tile's icon gets a content description. With null, Material's
                    // Icon is treated as decorative, so accessibility services announce the icon
                    // once rather than three times.
                    val caption: String? = if (index == 0) { stringResource(2131690231) } else { null }
                    Icon(
                        painter = painter,
                        contentDescription = caption,
                        modifier = Modifier.size(56.dp),
                        tint = ThemeColors.panelColor()
                    )
                    Text(
                        stringResource(2131690152),
                        color = ThemeColors.panelColor(),
                        fontSize = scaleFactor().sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
fun drawCaption(label: String) {
    val modifier: Modifier = Modifier.fillMaxSize()
    // The box fills all the space it is given and centers the padded label inside it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val color: Color = ThemeColors.captionColor()
        val fontSize: TextUnit = scaleFactor().sp
        Text(label, modifier = Modifier.padding(all = 10.dp), color = color, fontSize = fontSize, textAlign = TextAlign.Center)
    }
}

@Composable
fun drawButton(action: () -> Unit, modifier: Modifier) {
    // One shape is shared by the fill and the outline so their edges match.
    val shape = AppShapes.buttonShape()
    val value: Color = ThemeColors.buttonColor().copy(alpha = 0.2f)
    // Clickable comes before padding, so the tap area covers the 3.dp horizontal padding as well
    // as the text.
    Box(
        modifier = modifier
            .background(value, shape)
            .border(AppDimens.borderWidth(), ThemeColors.buttonBorderColor(), shape)
            .clickable(enabled = true, onClick = action)
            .padding(horizontal = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            stringResource(2131690165),
            color = ThemeColors.textColor(),
            fontSize = scaleFactor().sp,
            fontWeight = AppFonts.textWeight,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

@Composable
fun drawPairRow(left: PairingSide, right: PairingSide?, enabled: Boolean?) {
    val value: Boolean?
    value = enabled?.not()
    // The bottom padding comes before background, so the 4.dp gap lies outside the colored area
    // and is added only when a side is chosen.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(bottom = if (enabled != null) 4.dp else 0.dp)
            .background(ThemeColors.rowColor(), AppShapes.cardShape())
            .padding(horizontal = 4.dp, vertical = 3.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            left.label,
            modifier = Modifier.weight(1f),
            color = when (enabled) {
                true -> ThemeColors.highlightColor()
                false -> ThemeColors.dimmedTextColor()
                null -> ThemeColors.textColor()
            },
            fontSize = scaleFactor().sp,
            fontWeight = AppFonts.textWeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The middle column stacks the left amount and, when a right side exists, a fixed
        // separator string and the right amount.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                formatValue(left.amount),
                color = when (enabled) {
                    true -> ThemeColors.highlightColor()
                    false -> ThemeColors.dimmedValueColor()
                    // With no side chosen, the amount's own value sets its color through
                    // valueColor.
                    null -> ThemeColors.valueColor(left.amount)
                },
                fontSize = scaleFactor().sp,
                fontWeight = AppFonts.textWeight,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            if (right != null) {
                Text(
                    stringResource(2131690238),
                    color = ThemeColors.secondaryTextColor(),
                    fontSize = scaleFactor().sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Text(
                    formatValue(right.amount),
                    color = when (value) {
                        true -> ThemeColors.highlightColor()
                        false -> ThemeColors.dimmedValueColor()
                        null -> ThemeColors.valueColor(right.amount)
                    },
                    fontSize = scaleFactor().sp,
                    fontWeight = AppFonts.textWeight,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
        // An empty label when right is null still fills the third weighted slot, which keeps the
        // middle column centered.
        Text(
            right?.label ?: "",
            modifier = Modifier.weight(1f),
            color = when (value) {
                // With no side chosen the right label stays dimmed, while the left label uses the
                // normal text color.
                true -> ThemeColors.highlightColor()
                false -> ThemeColors.dimmedTextColor()
                null -> ThemeColors.dimmedTextColor()
            },
            fontSize = scaleFactor().sp,
            fontWeight = AppFonts.textWeight,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
