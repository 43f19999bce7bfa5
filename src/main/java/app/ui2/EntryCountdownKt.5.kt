/*
 * Renders one row of a round and prize summary list in Jetpack Compose, plus a medal icon and two
 * small top-level helpers. RoundSummaryContent sorts the PrizeRow into one of three states: ended,
 * current or pending. That state picks the tint, the status icon, and whether the end or the start
 * timestamp is shown. The row has three parts: a fixed icon box, a weighted middle column with the
 * title, deck and bye details and a date line, and a clickable right column with the prize, round
 * pool and points. Dates are formatted through the shared dateFormat, which must be assigned
 * before any row is composed.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gmst.model.Placement
import app.gmst.model.PrizeRow
import app.ui.BidComposables
import money.Currency
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.SchemeSelector
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Only the right-hand amounts column receives onClick. totalRounds is used only for the title of
 * rows whose role is Placement.ROUND.
 */
@Composable
fun RoundSummaryContent(row: PrizeRow, currentRound: Int, onClick: () -> Unit, totalRounds: Int) {
    // Any non-null endedAt, even 0, counts as ended. The date line later treats 0 as missing and
    // shows the no-date text instead.
    val ended = row.endedAt != null
    // A row that has ended is never current, even when its round equals currentRound.
    val isCurrentRound = !ended && row.round == currentRound

    // The order of the branches matters: ended is tested first, so a finished row always gets the
    // completed tint.
    val color: Color = when {
        ended -> ThemeColors.completed
        isCurrentRound -> ThemeColors.accent
        else -> ThemeColors.pending
    }

    // The padding comes after height(68.dp), so it shrinks the content inside the 68dp row rather
    // than adding to it. The content area is 64dp tall and 28dp narrower than the full width.
    val rowHeight = Modifier.fillMaxWidth(1f).height(68.dp).padding(vertical = 2.dp).padding(horizontal = 14.dp)

    Row(
        modifier = rowHeight,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
      // Status icon for a finished or the current round
      Box(modifier = Modifier.size(20.dp), contentAlignment = Alignment.Center) {
        // Pending rows get null here and draw no icon. The 20dp box still takes its space, so
        // every row's middle column starts at the same x position.
        val iconRes: Int? =
            if (ended)
                R.drawable.round_finished
            else if (isCurrentRound)
                R.drawable.round_current
            else
                null
        if (iconRes != null) {
            Icon(painterResource(iconRes), null, modifier = Modifier.size(16.dp), tint = color)
        }
      }

      // With weight(1f, true) this column fills whatever width is left after the icon box and the
      // right column.
      Column(modifier = Modifier.weight(1f, true).padding(start = 3.dp)) {
        // Deck details appear only for rows with two or more decks and a role other than champion
        // or runner-up. For example, decks = 3 with role ROUND shows them, while decks = 1 hides
        // them.
        val showDecks = row.decks >= 2 && row.role != Placement.CHAMPION && row.role != Placement.RUNNER_UP
        Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.Bottom) {
          // ROUND rows use the page indicator text built from the round and totalRounds. Every
          // other role formats its string resource with the round number.
          val startsText =
              if (row.role == Placement.ROUND) {
                  BidComposables.pageIndicatorText(row.round, totalRounds, false)
              } else {
                  // Any role other than CHAMPION or RUNNER_UP that reaches this branch falls back
                  // to the generic round label.
                  val resId = when (row.role) {
                      Placement.CHAMPION -> R.string.summaryChampion
                      Placement.RUNNER_UP -> R.string.summaryRunnerUp
                      else -> R.string.summaryRound
                  }
                  stringResource(resId, row.round)
              }
          // The title turns to the highlight weight when the row was reached by the current user.
          Text(
              startsText,
              color = ThemeColors.primaryText,
              fontSize = scaleFactor().sp,
              fontWeight = if (row.reachedByMe) SchemeSelector.highlightWeight else SchemeSelector.regularWeight,
              textAlign = TextAlign.Start,
              maxLines = 1
          )

          if (showDecks) {
              Text(
                  stringResource(R.string.summaryDays),
                  color = ThemeColors.secondaryText,
                  fontSize = scaleFactor().sp,
                  maxLines = 1
              )
              Text(
                  row.decks.toString(),
                  color = ThemeColors.valueText,
                  fontSize = scaleFactor().sp,
                  maxLines = 1
              )
              Text(
                  stringResource(R.string.byesDecks),
                  color = ThemeColors.secondaryText,
                  fontSize = scaleFactor().sp,
                  maxLines = 1
              )
              // One icon per bye; only the first one is described for accessibility
              for (i in 0 until row.byes) {
                  // A zero or negative byes count draws no icons. Byes are shown only when
                  // showDecks holds.
                  Icon(
                      painter = painterResource(R.drawable.money_16dp_ff59a08f_fill0_wght400_grad0_opsz20),
                      contentDescription = if (i == 0) stringResource(R.string.contentByes) else null,
                      modifier = Modifier.size(16.dp),
                      tint = ThemeColors.iconTint
                  )
              }
          }
        }

        // bottom start info line
        val endedLabel = stringResource(R.string.summaryEndedAt)
        val startsLabel = stringResource(R.string.summaryStartsAt)
        val dateStr = stringResource(R.string.summaryNoDate)
        // Ended rows show their end time and all other rows show their start time.
        val timestamp = if (ended) row.endedAt else row.startsAt
        val displayText =
            if (timestamp != null && timestamp > 0L) {
                val label = if (ended) endedLabel else startsLabel
                // The label is a format pattern whose placeholder receives the formatted date.
                // Date(timestamp) reads the value as milliseconds since the epoch. If dateFormat
                // is still unassigned, this line throws.
                String.format(label, dateFormat.format(Date(timestamp)))
            } else {
                dateStr
            }
        Text(displayText, color = ThemeColors.mutedText, fontSize = scaleFactor().sp, maxLines = 1)
      }

      // The remembered interaction source with a null indication makes the column clickable
      // without a ripple.
      Column(
          modifier = Modifier.clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              onClick = onClick
          ),
          horizontalAlignment = Alignment.End
      ) {
        // Lamports row
        Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.Bottom) {
            val hasLamports = row.lamports > 0L
            if (!hasLamports) {
                // With no prize, an empty Text still takes one line of height, so the round pool
                // and points lines below stay in the same vertical position.
                Text("", fontSize = scaleFactor().sp, maxLines = 1)
            }
            if (hasLamports) {
                Text(
                    stringResource(R.string.summaryPrize),
                    color = ThemeColors.secondaryText,
                    fontSize = scaleFactor().sp,
                    maxLines = 1
                )
            }
            // When formatUsdValue returns null, the amount is shown in lamports through
            // Currency.formatLamports instead.
            val usdValue = if (hasLamports) formatUsdValue(row.lamports) else null
            if (hasLamports) {
                Text(
                    usdValue ?: Currency.formatLamports(row.lamports),
                    color = ThemeColors.amountText,
                    fontSize = scaleFactor().sp,
                    fontWeight = if (row.reachedByMe) SchemeSelector.highlightWeight else SchemeSelector.regularWeight,
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
            }
            // The currency label is added only in the lamport fallback, when no USD text was
            // produced.
            if (hasLamports && usdValue == null) {
                Text(
                    stringResource(R.string.summaryCurrency),
                    color = ThemeColors.secondaryText,
                    fontSize = scaleFactor().sp,
                    fontWeight = SchemeSelector.regularWeight,
                    maxLines = 1
                )
            }
        }

        // The round pool line appears only for a positive pool and uses the same USD or lamport
        // fallback as the prize line.
        if (row.roundPoolLamports > 0L) {
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.Bottom) {
                Text(
                    stringResource(R.string.roundpool),
                    color = ThemeColors.secondaryText,
                    fontSize = scaleFactor().sp,
                    maxLines = 1
                )
                val usdPool = formatUsdValue(row.roundPoolLamports)
                Text(
                    usdPool ?: Currency.formatLamports(row.roundPoolLamports),
                    color = ThemeColors.amountText,
                    fontSize = scaleFactor().sp,
                    maxLines = 1
                )
                if (usdPool == null) {
                    Text(
                        stringResource(R.string.summaryCurrency),
                        color = ThemeColors.secondaryText,
                        fontSize = scaleFactor().sp,
                        maxLines = 1
                    )
                }
            }
        }
        // The points line is shown only when points is above zero.
        if (row.points > 0) {
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.Bottom) {
                Text(
                    stringResource(R.string.points),
                    color = ThemeColors.secondaryText,
                    fontSize = scaleFactor().sp,
                    maxLines = 1
                )
                Text(
                    row.points.toString(),
                    color = ThemeColors.amountText,
                    fontSize = scaleFactor().sp,
                    maxLines = 1
                )
            }
        }
      }
    }
}

/**
 * Every row shares this one formatter. It must be assigned before the first date line is composed.
 */
lateinit var dateFormat : SimpleDateFormat

/**
 * Returns the state's current value. Reading it inside a composable subscribes that composable to
 * later changes.
 */
fun State<Int>.toInt(): Int {
    return value
}

/**
 * The when is used as a value, so it must cover every Event case; each case maps to its own medal
 * drawable. The image is decorative, with no content description, and a disabled medal is drawn at
 * 45% opacity.
 */
@Composable
fun MedalIcon(medal: Event, enabled: Boolean) {
    val painterRes =
        when (medal) {
            Event.GOLD ->
                R.drawable.medal_gold
            Event.SILVER ->
                R.drawable.medal_silver
            Event.BRONZE ->
                R.drawable.medal_bronze
            Event.PURPLE ->
                R.drawable.medal_purple
        }
    Image(
        painter = painterResource(painterRes),
        contentDescription = null,
        modifier = Modifier.size(16.dp).alpha(if (enabled) 1f else 0.45f)
    )
}
