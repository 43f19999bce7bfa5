package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeShapes
import xyz.elmetor.gibmemestrategist.schemes.ThemeTypography

// Two highlighted text entries stacked on top of each other.
@Composable
fun DualTextRow(
    label1: String,
    value1: String,
    color1: Long,
    label2: String,
    value2: String,
    color2: Long,
    modifier: Modifier,
    labelColor: String,
    valueColor: String,
    alt1: Boolean = true,
    alt2: Boolean = true,
    icon1: (() -> Unit)? = null,
    icon2: (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // IntrinsicSize.Min sizes each row to its content's minimum intrinsic height, so children
        // that fill the height match the tallest one.
        drawHighlightedText(
            label1,
            value1,
            color1,
            Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            labelColor,
            flag = alt1,
            content = icon1
        )
        drawHighlightedText(
            label2,
            value2,
            color2,
            Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            valueColor,
            flag = alt2,
            content = icon2
        )
    }
}

// --- Selectable option ---

@Composable
fun SelectableOption(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    icon: (@Composable () -> Unit)?
) {
    val shape = ThemeShapes.card
    // The height is fixed at 32.dp, so the label is kept to one line and ellipsized rather than
    // allowed to grow the box.
    Box(
        modifier = modifier
            .height(32.dp)
            .background(ThemeColors.surface, shape)
            .border(
                ThemeDimens.borderWidth,
                if (isSelected) ThemeColors.primary else ThemeColors.outline,
                shape
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon, the row holds only the label, with no leading gap.
            icon?.invoke()
            Text(
                label,
                color = if (isSelected) ThemeColors.selectedText else ThemeColors.onSurface,
                fontSize = scaleFactor().sp,
                fontWeight = if (isSelected) ThemeTypography.strongWeight else ThemeTypography.defaultWeight,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

// --- Labeled item with icon ---

@Composable
fun LabeledItem(
    label: String,
    displayValue: String?,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    variant: Color? = null,
    valueContent: (@Composable () -> Unit)? = null
) {
    val shape = ThemeShapes.card
    // A selected item uses a faint tint of its accent colour as background.
    val backgroundColor = if (isSelected) {
        (variant ?: ThemeColors.selectedBackground).copy(alpha = 0.2f)
    } else {
        ThemeColors.surface
    }
    val spacing = 3.dp
    Box(
        modifier = modifier
            .background(backgroundColor, shape)
            .border(
                ThemeDimens.borderWidth,
                if (isSelected) variant ?: ThemeColors.primary else ThemeColors.outline,
                shape
            )
            .clickable(onClick = onClick)
            .padding(horizontal = spacing),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (valueContent != null) {
                valueContent()
                // Adds the gap only when leading content exists, so a text-only item stays centred
                // with no stray space.
                Spacer(Modifier.width(spacing))
            }
            // A non-null displayValue replaces the label; the label shows only when displayValue
            // is null.
            val text = displayValue ?: label
            // Each selected colour falls back separately: text to selectedText, border to primary,
            // background to selectedBackground, whenever variant is null.
            val valueColor = if (isSelected) variant ?: ThemeColors.selectedText else ThemeColors.onSurface
            Text(
                text,
                color = valueColor,
                fontSize = scaleFactor().sp,
                fontWeight = ThemeTypography.strongWeight,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
