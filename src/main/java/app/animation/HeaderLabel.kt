/*
 * Draws a sortable table header cell: a one-line label, with an optional leading icon, plus a sort
 * arrow that appears only on the selected column. The arrow sits beside the label in a Row or
 * under it in a Column, and the cell's horizontal placement comes from the TextAlign. The Int
 * overload takes a compiled caller's arguments, wraps the raw Int in a TextAlign and runs the
 * composable version through composeIn. The file-wide suppression allows access to members Kotlin
 * would report as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * A table header cell: [text] (after [leadingIcon]), and while the column is the sorted one
 * ([selected]) an arrow, up when [active] (ascending), beside the label or below it ([arrowBelow]).
 * A null [onClick] leaves the cell unclickable; [labelColorOverride] replaces the muted/accent colour.
 */
@Composable
fun showLabelWithArrow(
    text: String,
    modifier: Modifier,
    selected: Boolean,
    active: Boolean,
    onClick: (() -> Unit)?,
    headerAlign: TextAlign,
    arrowBelow: Boolean,
    leadingIcon: ImageVector?,
    labelColorOverride: Color?,
) {
    // The override wins even on the selected column. Without one, a selected column uses the
    // accent colour and any other column the muted text colour, and both icons share that tint.
    val color = labelColorOverride ?: if (selected) ThemeColors.accent() else ThemeColors.textMuted()
    // Only a non-null onClick adds clickable, so a null callback leaves the cell with no click
    // handling or ripple.
    val cell = if (onClick != null) modifier.clickable(onClick = onClick) else modifier
    // The label and the arrow are built once as lambdas so that both layouts below draw them in
    // the same order.
    val label: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (leadingIcon != null) Icon(leadingIcon, null, Modifier.size(12.dp), tint = color)
            // textAlign only positions text inside the Text's own width; where the whole cell sits
            // comes from the container's alignment below.
            Text(text, color = color, fontSize = 11.sp, textAlign = headerAlign, maxLines = 1)
        }
    }
    // Unselected columns draw no arrow at all. The selected column shows up for ascending (active)
    // and down otherwise.
    val arrow: @Composable () -> Unit = {
        if (selected) {
            Icon(if (active) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null, Modifier.size(12.dp), tint = color)
        }
    }
    if (arrowBelow) {
        // Start and Left map to Start, End and Right map to End, and Center, Justify or any other
        // value centres the column.
        val horizontal = when (headerAlign) {
            TextAlign.Start, TextAlign.Left -> Alignment.Start
            TextAlign.End, TextAlign.Right -> Alignment.End
            else -> Alignment.CenterHorizontally
        }
        Column(cell, horizontalAlignment = horizontal) { label(); arrow() }
    } else {
        val horizontal = when (headerAlign) {
            TextAlign.Start, TextAlign.Left -> Arrangement.Start
            TextAlign.End, TextAlign.Right -> Arrangement.End
            else -> Arrangement.Center
        }
        // Vertical centring lines the 12 dp arrow up with the 11 sp text.
        Row(cell, horizontalArrangement = horizontal, verticalAlignment = Alignment.CenterVertically) { label(); arrow() }
    }
}

/** showLabelWithArrow in a compiled caller's composition (ContentLambda restarts it); the alignment comes as TextAlign's Int. */
fun showLabelWithArrow(
    text: String,
    modifier: Modifier,
    selected: Boolean,
    active: Boolean,
    onClick: () -> Unit,
    headerAlign: Int,
    arrowBelow: Boolean,
    leadingIcon: ImageVector,
    labelColorOverride: Color,
    composer: Composer,
    changed: Int,
) = composeIn(composer) {
    // The non-null icon and colour fill the nullable parameters of the composable form.
    showLabelWithArrow(text, modifier, selected, active, onClick, TextAlign(headerAlign), arrowBelow, leadingIcon, labelColorOverride)
}
