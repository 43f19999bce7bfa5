package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardimage.HourSkipControls
import kotlin.math.roundToInt
import money.Currency
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

object BidComposables {

    @Composable
    @JvmStatic
    fun ResultRow(
        projection: OracleTierProjection?,
        highlight: Boolean,
    ) {
        // Nothing is drawn when there is no projection, or when it has neither a granted tier nor
        // a next tier.
        if (projection == null) return
        // Only the first granted tier is shown, even if several are granted.
        val granted = projection.granted.firstOrNull()
        val next = projection.nextTier
        if (granted == null && next == null) return

        // When the row is not highlighted, every span falls back to the disabled colour, tier
        // names included.
        val defaultColor = if (highlight) ThemeColors.text else ThemeColors.disabled
        val smallColor = if (highlight) ThemeColors.muted else ThemeColors.disabled
        val accentColor = if (highlight) ThemeColors.accent else ThemeColors.disabled

        val grantedWord = stringResource(2131690531)
        val winningNextWord = stringResource(2131690532)
        val targetWord = stringResource(2131690533)

        val line = buildAnnotatedString {
            val baseStyle = SpanStyle(color = accentColor)
            if (granted != null) {
                val nameColor = if (highlight) planPriceFor(granted.name) else ThemeColors.disabled
                val grantedName = granted.name.uppercase()
                val nameStyle = SpanStyle(color = nameColor, fontWeight = FontWeight.SemiBold)
                // The template gets one argument, the upper-cased tier name, as a single styled
                // span.
                formatWithArgs(this, grantedWord, baseStyle, listOf(listOf(grantedName to nameStyle)))
                if (next != null) {
                    // The separator appears only when both the granted part and the next-tier part
                    // are present.
                    withStyle(baseStyle) { append(" · ") }
                }
            }
            if (next != null) {
                val nameColor = if (highlight) planPriceFor(next.name) else ThemeColors.disabled
                // Without a granted tier the template for the next tier alone is used.
                val template = if (granted != null) winningNextWord else targetWord
                // The amount is passed as the first argument and the tier name as the second, so
                // both templates must use that order.
                val sol = Currency.formatAdaptive(next.remainingSol)
                val amount = listOf(
                    sol to SpanStyle(color = defaultColor, fontWeight = FontWeight.SemiBold),
                    " Sol" to SpanStyle(color = smallColor),
                )
                val nextName = next.name.uppercase()
                val name = listOf(nextName to SpanStyle(color = nameColor, fontWeight = FontWeight.SemiBold))
                formatWithArgs(this, template, baseStyle, listOf(amount, name))
            }
        }

        // The text is kept to one unwrapped line, so a long text is cut with an ellipsis rather
        // than pushing the layout taller.
        Text(
            text = line,
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            fontSize = TextSizes.smallSize.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }

    /**
     * Label and formatted value in one row, a description, an optional [hint]
     * and optional [body] content above a slider for [value].
     * When [enabled] is false all texts use the dimmed colour.
     */
    @Composable
    @JvmStatic
    fun LabeledColumn(
        label: String,
        description: String,
        value: Int,
        valueRange: ClosedFloatingPointRange<Float>,
        steps: Int,
        onValueChange: (Int) -> Unit,
        valueText: (Int) -> String = { it.toString() },
        enabled: Boolean = true,
        hint: String? = null,
        body: (@Composable () -> Unit)? = null,
        color: Color = ThemeColors.primary,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // The disabled state takes priority. Otherwise a positive value uses the given
                // colour, and zero or below uses the accent colour.
                val labelColor = when {
                    !enabled -> ThemeColors.disabled
                    value > 0 -> color
                    else -> ThemeColors.accent
                }
                // A weight without fill lets the label shrink and clip, so the value text on the
                // right keeps its full width.
                Text(
                    label,
                    modifier = Modifier.weight(1f, fill = false),
                    color = labelColor,
                    fontSize = TextSizes.bodySize.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                )
                val shownValue = valueText(value)
                val valueColor = when {
                    !enabled -> ThemeColors.disabled
                    value > 0 -> color
                    else -> ThemeColors.accent
                }
                Text(
                    shownValue,
                    color = valueColor,
                    fontSize = TextSizes.bodySize.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.height(2.dp))
            Text(
                description,
                color = if (enabled) ThemeColors.accent else ThemeColors.disabled,
                fontSize = TextSizes.captionSize.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 2,
            )
            if (hint != null) {
                // When disabled, the hint uses the secondary colour, not the disabled one.
                Text(
                    hint,
                    color = if (enabled) color else ThemeColors.secondary,
                    fontSize = TextSizes.captionSize.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2,
                )
            }
            // The optional body sits between the texts and the slider.
            body?.invoke()
            val sliderColors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = color,
                activeTickColor = color,
                inactiveTrackColor = ThemeColors.track,
                inactiveTickColor = ThemeColors.track,
            )
            Slider(
                value = value.toFloat(),
                onValueChange = remember(onValueChange) { { onValueChange(it.roundToInt()) } },
                enabled = enabled,
                valueRange = valueRange,
                steps = steps,
                colors = sliderColors,
            )
        }
    }

    @Composable
    @JvmStatic
    fun Stepper(
        value: Int,
        onValueChange: (Int) -> Unit,
        maxValue: Int,
    ) {
        // Stepping back is allowed only above zero, and stepping forward only below maxValue,
        // which keeps the value within 0..maxValue.
        val canGoBack = value > 0
        val canGoForward = value < maxValue

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
        ) {
            HourSkipControls(
                value = value,
                maxValue = maxValue,
                onValueChange = onValueChange,
                canGoBack = canGoBack,
                canGoForward = canGoForward,
            )
        }
    }
}
