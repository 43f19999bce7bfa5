/*
 * Shows a centered countdown block for an entry period and formats lamport amounts as dollars.
 * EntryCountdown keeps a clock state that a coroutine updates every second, which forces
 * recomposition. On each pass it gets remaining-time strings from formatTimeLeft and chooses
 * exactly one message from the start time, end time and headline. buildHighlightedText then styles
 * the time text inside the localized sentence. formatUsdValue reads its price settings from
 * LocalUnitStats, so a screen must provide that value for dollar amounts to appear.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalTopSpacing
import app.gmst.model.Headline
import kotlinx.coroutines.delay
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppFonts
import xyz.elmetor.gibmemestrategist.schemes.TextScale

/**
 * Without a provider, showUsd is false and solUsd is null, so formatUsdValue returns null.
 */
val LocalUnitStats = compositionLocalOf { UnitStats(showUsd = false, solUsd = null) }

@Composable
fun EntryCountdown(
    text: String?,
    endTime: Long?,
    startTime: Long?,
    headline: Headline?,
    detail: String?
) {
    // Tick every second from the current system clock.
    val now = remember(startTime, endTime) { mutableStateOf(System.currentTimeMillis()) }
    // The loop starts only if at least one timestamp exists. It restarts when either key changes
    // and keeps ticking after both times pass, until the composable leaves composition.
    LaunchedEffect(endTime, startTime) {
        if (endTime != null || startTime != null) {
            while (true) {
                delay(1000)
                now.value = System.currentTimeMillis()
            }
        }
    }

    // Reading now.value here is what triggers recomposition on each tick. formatTimeLeft reads
    // the system clock directly instead of using now.
    val nowMs = now.value
    // This value turns negative once the end time has passed. Only the closed branch reads it.
    val totalRemaining: Long? = if (endTime != null) endTime - nowMs else null
    val preRemaining = formatTimeLeft(startTime)    // ==null once the locking date passes
    val endRemaining = formatTimeLeft(endTime)
    val hasLocking = startTime != null               // a locking date was set (pre or in progress)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTopSpacing.current),
        contentAlignment = Alignment.Center
    ) {
        // The offset is applied after layout. The Box still reserves the full height while the
        // Column is drawn half its height higher. On the first frame the height is 0, so there is
        // no shift until the Column is measured.
        val contentHeight = remember { mutableStateOf(0) }
        Column(
            modifier = Modifier
                .onSizeChanged { contentHeight.value = it.height }
                .offset { IntOffset(0, -contentHeight.value / 2) },
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // --- Crossed swords above the caption ---
            Text(
                text = "\u2694",
                color = AppColors.emphasis,
                fontSize = (scaleFactor() * 4).sp,
                textAlign = TextAlign.Center
            )
            // If detail is null or blank, the plain text is used instead. If both are null, no
            // caption is drawn.
            val caption = detail?.takeIf { it.isNotBlank() }?.let {
                stringResource(R.string.entry_caption_format, it)
            } ?: text
            caption?.let {
                Text(
                    text = it,
                    color = AppColors.body,
                    fontSize = (scaleFactor() * 1.5f).sp,
                    fontWeight = AppFonts.strong,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }

            // --- Locking-date blurb ---
            val baseTf = SpanStyle(
                color = AppColors.emphasis,
                fontWeight = AppFonts.strong
            )
            val accentTf = SpanStyle(
                color = AppColors.highlight,
                fontWeight = AppFonts.strong
            )

            // The branches are checked in priority order: headline pre-start, then pre-start, then
            // running, then closed, then started with no end, then nothing set. A non-null
            // preRemaining means the start time is still in the future.
            if (headline?.key == "entry_closes_in" && preRemaining != null) {
                val inner = headline.name ?: text ?: ""
                val fullText = stringResource(R.string.winner_drops_in, inner, preRemaining)
                // This matches inner, so the first occurrence of the name in the sentence is
                // styled. An empty name is skipped by buildHighlightedText.
                val innerSpan = headline.name ?: text ?: ""
                Text(
                    text = buildHighlightedText(
                        fullText = fullText,
                        spans = listOf(innerSpan to baseTf, preRemaining to accentTf)
                    ),
                    color = AppColors.body,
                    fontSize = (scaleFactor() * 1.25f).sp,
                    textAlign = TextAlign.Center
                )
            } else if (preRemaining != null) {
                val fullText = stringResource(R.string.locking_large_starts_in, preRemaining)
                Text(
                    text = buildHighlightedText(fullText, listOf(preRemaining to accentTf)),
                    color = AppColors.body,
                    fontSize = (scaleFactor() * 1.25f).sp,
                    textAlign = TextAlign.Center
                )
            } else if (endRemaining != null) {
                Text(
                    text = buildHighlightedText(
                        fullText = stringResource(R.string.wallet_opens_in_body, endRemaining),
                        spans = listOf(endRemaining to accentTf)
                    ),
                    color = AppColors.emphasis,
                    fontSize = scaleFactor().sp,
                    textAlign = TextAlign.Center
                )
            } else if (totalRemaining != null && totalRemaining <= 0) {
                // Reaching this branch means endRemaining is null. A non-positive totalRemaining
                // confirms that an end time exists and has passed.
                Text(
                    text = stringResource(R.string.wallet_closed),
                    color = AppColors.emphasis,
                    fontSize = scaleFactor().sp,
                    textAlign = TextAlign.Center
                )
            } else if (hasLocking) {
                // This case means a start time was set and has passed, and there is no running end
                // time.
                Text(
                    text = stringResource(R.string.locking_large),
                    color = AppColors.muted,
                    fontSize = scaleFactor().sp,
                    textAlign = TextAlign.Center
                )
            } else {
                // Neither a start time nor an end time is known.
                Text(
                    text = stringResource(R.string.locking_soon),
                    color = AppColors.muted,
                    fontSize = scaleFactor().sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * All font sizes in the countdown are multiples of this unit.
 */
@Composable
fun scaleFactor(): Int = TextScale.unit

/**
 * Returns null for a null or already-reached time. Integer division truncates, so 999 ms left
 * gives "0m 00s". Example: 90,061,000 ms gives 90,061 s, which is 1 day, 1 hour, 1 minute and 1
 * second, and becomes "1d 1h 01m". Seconds are dropped whenever days are shown. Formatting uses
 * the default locale.
 */
fun formatTimeLeft(endTime: Long?): String? {
    if (endTime == null) return null
        val remainingMillis = endTime - System.currentTimeMillis()
        if (remainingMillis <= 0) return null
        val totalSeconds = remainingMillis / 1000
        val days = totalSeconds / 86400
        val hours = (totalSeconds % 86400) / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
    return when {
                days > 0 -> "%dd %dh %02dm".format(days, hours, minutes)
                hours > 0 -> "%dh %02dm %02ds".format(hours, minutes, seconds)
                else -> "%dm %02ds".format(minutes, seconds)
            }
        }

/**
 * Only the first occurrence of each substring is styled. Empty or missing substrings are ignored,
 * and overlapping spans both apply. Example: in "Starts in 5m 03s" with "5m 03s", the index is 10,
 * so characters 10 up to 16 get the accent style.
 */
fun buildHighlightedText(
    fullText: String,
    spans: List<Pair<String, SpanStyle>>
): AnnotatedString {
    return AnnotatedString.Builder().apply {
        append(fullText)
        for ((text, style) in spans) {
            if (text.isNotEmpty()) {
                val idx = fullText.indexOf(text)
                if (idx >= 0) {
                    addStyle(style, idx, idx + text.length)
                }
            }
        }
    }.toAnnotatedString()
}

/**
 * Returns null when USD display is off or no price is known. Dividing by 1e9 turns lamports into
 * SOL before multiplying by the price. Example: 2,500,000,000 lamports at 150.0 gives 375.0, shown
 * as "$375.00". 10,000,000,000 lamports gives 1500, which takes the grouped, no-decimal form
 * "$1,500". The US locale fixes the separators whatever the device setting.
 */
@Composable
fun formatUsdValue(lamports: Long): String? {
    val stats = LocalUnitStats.current
    if (!stats.showUsd) return null
    val price = stats.solUsd ?: return null
    val usd = (lamports / 1e9) * price
    return if (usd >= 1_000) java.lang.String.format(java.util.Locale.US, "\$%,.0f", usd)
    else java.lang.String.format(java.util.Locale.US, "\$%.2f", usd)
}
