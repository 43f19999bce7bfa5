/*
 * Renders a leaderboard entry as a fixed-height row whose colours come from the row's badge, medal
 * and highlight state. The name takes the width left between a rank slot and two right-aligned
 * number columns. Those columns are measured from the current text size, so they line up across
 * rows.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gmst.model.Badge
import app.gmst.model.LeaderRow
import app.gmst.model.Medal
import icons.MedalIcons
import xyz.elmetor.gibmemestrategist.schemes.AppFonts
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

// Draws one leaderboard row: a medal icon or the rank number, the entry's name, then the
// optional subtitle and the title, both right-aligned in columns as wide as "888".
@Composable
public fun LeaderboardRow(
  row: LeaderRow,
  title: String,
  highlighted: Boolean,
  subtitle: String?,
) {
  // Highlighting overrides the badge; otherwise each Badge value maps to its own theme colour.
  // This colour is reused for the rank, the subtitle and, when there is no subtitle, the title.
  val tierColor = when {
    highlighted -> ThemeColors.highlight()
    else -> when (row.badge) {
          Badge.GOLD -> ThemeColors.gold()
          Badge.SILVER -> ThemeColors.silver()
          Badge.BRONZE -> ThemeColors.bronze()
          Badge.PLAIN -> ThemeColors.plain()
          Badge.YOU -> ThemeColors.you()
        }
  }
  // Null when the row has no medal; in that case the rank is drawn as text instead of an icon.
  val accent = row.medal?.let {
              when (it) {
        Medal.GOLD -> ThemeColors.gold()
        Medal.SILVER -> ThemeColors.silver()
        Medal.BRONZE -> ThemeColors.bronze()
      }
    }
  val isYou = row.badge == Badge.YOU
  Row(
    Modifier
      .fillMaxWidth()
      .height(36.dp)
      .padding(vertical = 3.dp)
      .padding(horizontal = 14.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The minimum width keeps the rank slot from shrinking for one-digit ranks, so names start at
    // the same place in every row.
    Box(Modifier.widthIn(min = 20.dp), contentAlignment = Alignment.Center) {
      if (row.medal != null) {
        // The rank string doubles as the icon's content description, so the position is still
        // announced when only the medal is shown.
        Icon(
          MedalIcons.medal(),
          row.rank.toString(),
          modifier = Modifier.size(16.dp),
          tint = accent ?: tierColor,
        )
      } else {
        Text(
          row.rank.toString(),
          color = tierColor,
          fontSize = scaleFactor().sp,
          maxLines = 1,
        )
      }
    }
    // Weight 1 gives the name all the width the rank slot and trailing columns leave over. A long
    // name is cut with an ellipsis instead of pushing the columns aside.
    Text(
      row.name,
      modifier = Modifier.weight(1f).padding(start = 3.dp),
      color = when {
        highlighted -> ThemeColors.highlight()
        isYou -> ThemeColors.you()
        else -> ThemeColors.plain()
      },
      fontSize = scaleFactor().sp,
      fontWeight = if (highlighted) AppFonts.emphasis() else AppFonts.regular,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
    // The measurements below are cached with remember and are recomputed only when the text size
    // or density changes.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val textSize = scaleFactor()
    val regularWeight = AppFonts.regular
    val measureStyle = TextStyle(fontSize = textSize.sp, fontWeight = regularWeight)
    // Width of a three-digit number at the current text size.
    val digitsWidth = remember(textSize, density) {
      with(density) { textMeasurer.measure("888", measureStyle).size.width.toDp() }
    }
    // Width of three spaces, measured between two digits.
    val gapWidth = remember(textSize, density) {
      // Measuring the spaces between two digits counts their full advance. For example, if "8   8"
      // is 40 px and "88" is 25 px, the gap is 15 px. Clamping at zero keeps a negative difference
      // from becoming a negative width.
      with(density) {
        (textMeasurer.measure("8   8", measureStyle).size.width -
          textMeasurer.measure("88", measureStyle).size.width).coerceAtLeast(0).toDp()
      }
    }
    val emphasisWeight = AppFonts.emphasis()
    val hasSubtitle = subtitle != null
    Row(verticalAlignment = Alignment.CenterVertically) {
      // A null subtitle still renders an empty text of the same width, so the title column stays
      // aligned with rows that have a subtitle.
      Text(
        subtitle ?: "",
        modifier = Modifier.width(digitsWidth),
        color = tierColor,
        fontSize = textSize.sp,
        fontWeight = regularWeight,
        textAlign = TextAlign.End,
        maxLines = 1,
      )
      Spacer(Modifier.width(gapWidth))
      // The title uses the accent colour only next to a subtitle. It is regular weight only when
      // the row is neither highlighted nor has a subtitle.
      Text(
        title,
        modifier = Modifier.width(digitsWidth),
        color = if (hasSubtitle) ThemeColors.accent() else tierColor,
        fontSize = textSize.sp,
        fontWeight = if (!highlighted && !hasSubtitle) regularWeight else emphasisWeight,
        textAlign = TextAlign.End,
        maxLines = 1,
      )
    }
  }
}
