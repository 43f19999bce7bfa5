/*
 * Provides Compose building blocks for showing labelled values: a label stacked over a bold value
 * with a spinner while loading, a row whose value copies to the clipboard, a row with an
 * optionally clickable coloured value, and a small image tile with selection overlay, indicator
 * and count badge. The two row helpers share a 120 dp label column and single-line clipped text,
 * so their values line up when stacked in one Column. The file also has withOffset, which rebuilds
 * a text-selection anchor at a new offset. The suppress annotation lets the file use Compose's
 * non-public selection types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.Selection.AnchorInfo
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardimage.CardImage
import app.format.shortened
import app.indicator.IndicatorIcon
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens.iconFontSize
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens.labelFontSize
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens

@Composable
fun LabeledValueRow(label: String, value: String, modifier: Modifier, valueColor: Color, horizontalAlignment: Alignment.Horizontal, loading: Boolean = false) {
    // The horizontalAlignment argument places both the label and the value (or spinner) inside the
    // column.
    Column(modifier = modifier, horizontalAlignment = horizontalAlignment) {
        // The label never wraps and is hard-clipped, while the value below uses an ellipsis when
        // it is cut.
        Text(text = label, color = AppColors.labelTextColor(), fontSize = ThemeDimens.labelFontSize, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
        // While loading, a 12 dp spinner in valueColor takes the value's place and the value
        // string is not shown.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(12.dp).padding(top = 2.dp), color = valueColor, strokeWidth = 1.5.dp)
        } else {
            Text(text = buildAnnotatedLabel(value, valueColor), fontSize = ThemeDimens.valueTextSize().sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}

@Composable
fun StatusMessage(label: String, value: String, displayText: String? = null) {
    // The clipboard is captured during composition so the click lambda below can use it later.
    val clipboard = LocalClipboardManager.current
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        // The fixed 120 dp width keeps values aligned across rows stacked one under another.
        Text(text = label, modifier = Modifier.width(120.dp), color = AppColors.labelTextColor(), fontSize = ThemeDimens.labelFontSize, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
        // Tapping the value copies the full value to the clipboard
        Row(modifier = Modifier.weight(1f).clickable { clipboard.setText(AnnotatedString(value)) }.padding(end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The content description is a formatted string resource that takes the label as its
            // argument.
            Icon(imageVector = Icons.Default.ContentCopy, contentDescription = stringResource(2131689939, label), modifier = Modifier.size(14.dp), tint = AppColors.iconTint())
            // When displayText is null, shortened(value) is shown instead, but the click above
            // still copies the full value.
            Text(text = displayText ?: shortened(value), color = AppColors.valueTextColor(), fontSize = ThemeDimens.valueTextSize().sp, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
        }
    }
}

@Composable
fun PreviewCard(label: String, value: String, color: Color = AppColors.highlightColor(), onClick: (() -> Unit)? = null) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(text = label, modifier = Modifier.width(120.dp), color = AppColors.labelTextColor(), fontSize = ThemeDimens.labelFontSize, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
        // weight(1f, true) gives the value all width left after the label. The click modifier is
        // added only when onClick is non-null, so a row without a handler gets no click behaviour.
        Text(text = buildAnnotatedLabel(value, color), modifier = Modifier.weight(1f, true).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier), fontSize = ThemeDimens.valueTextSize().sp, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
    }
}

@Composable
fun SelectableOption(title: String, subtitle: String, image: String, modifier: Modifier = Modifier.size(30.dp), isSelected: Boolean, onClick: (() -> Unit)?, indicator: Int, count: Int?, countColor: Color?) {
    // One 2 dp shape is reused for the clip, background, image and overlay so all their corners
    // match.
    val shape = RoundedCornerShape(2.dp)
    // Children of this Box draw in order (image, overlay, indicator, badge), so each later one
    // sits on top of the earlier ones.
    Box(modifier = modifier.clip(shape).background(AppColors.surfaceColor(), shape).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier), contentAlignment = Alignment.Center) {
        // The hard-coded sizeDp of 30 matches the default 30 dp modifier size.
        CardImage(title, image, id = subtitle, sizeDp = 30, modifier = Modifier.fillMaxSize(), shape = shape)
        if (isSelected) {
            // Dimmed overlay with a check mark on the selected option
            Box(modifier = Modifier.fillMaxSize().clip(shape).background(AppColors.overlayColor().copy(alpha = 0.45f), shape), contentAlignment = Alignment.Center) {
                Text(text = "\u2713", color = AppColors.valueTextColor(), fontSize = ThemeDimens.iconFontSize, fontWeight = FontWeight.Bold, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
            }
        }
        // The indicator is pinned to the bottom-right corner whether or not the option is
        // selected.
        IndicatorIcon(indicator, Modifier.align(Alignment.BottomEnd))
        // The badge appears only when both count and countColor are non-null. A count with a null
        // colour shows nothing.
        if (count != null && countColor != null) {
            Box(modifier = Modifier.align(Alignment.TopStart).background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(1.dp)).padding(horizontal = 2.dp), contentAlignment = Alignment.Center) {
                Text(text = count.toString(), color = countColor, fontSize = 10.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Clip, softWrap = false, maxLines = 1)
            }
        }
    }
}

// Moves the anchor to the given offset, taking the text direction at that offset
fun withOffset(anchor: Selection.AnchorInfo, info: SelectableInfo, offset: Int): Selection.AnchorInfo {
    // The direction comes from the bidi run at the new offset, so the offset must be valid for
    // this text layout.
    val direction = info.textLayoutResult.getBidiRunDirection(offset)
    val selectableId = anchor.selectableId
    // Only the direction and offset change. The selectable id is kept from the old anchor, so the
    // new anchor stays on the same selectable.
    return AnchorInfo(direction, offset, selectableId)
}
