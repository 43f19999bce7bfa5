/*
 * Compose pieces for a wallet and marketplace screen: a list of entries with shortened wallets and
 * relative ages, a row of balance and listing stats, a two-color label, a one-line sale event and
 * a selectable chip. The composables take colors and font sizes from shared theme objects, load
 * localized text from StringResources by numeric id, and keep no state of their own. Three plain
 * helpers sit beside them: one records a single argument into an ArgumentFrame guarded by a bit
 * mask, one capitalizes text without depending on the locale, and one XORs two byte buffers into a
 * third.
 */
package app.ui4

import L.ArgumentFrame
import app.font.FontWeights
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import api.TournamentEntryHit
import app.actions.HashCombiner
import app.market.TensorBalances
import app.market.UserEvent
import app.market.UserListing
import app.ui.compose.ComposeHelpers
import app.wallet.Helpers
import androidx.compose.ui.graphics.vector.ImageVector
import money.Currency
import java.nio.ByteBuffer
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper
import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedBuilder
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.SpanStyle

@JvmField
var cachedIcon: ImageVector? = null

/**
 * Draws a title, then either one empty-state line or one row per result, with the wallet on the
 * left and the age on the right.
 */
@Composable
fun drawHistoryList(label: String, results: List<TournamentEntryHit>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Segments separated by '|' become one title joined with " + ", so "a|b" shows as "a + b".
        Text(
            text = label.split('|').joinToString(" + "),
            color = ThemeColors.titleColor,
            fontSize = AppColors.bodyFontSize(),
            fontWeight = FontWeights.emphasis,
        )
        // An empty list shows a single localized placeholder line instead of rows.
        if (results.isEmpty()) {
            Text(
                text = StringResources.loadText(2131690756),
                color = ThemeColors.mutedColor,
                fontSize = ComposeHelpers.packIntToSize(AppColors.textSizeSp),
            )
        } else {
            for (result in results) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    var shortWallet = result.wallet
                    // Only wallets of 9 or more characters are shortened, to the first 4 and last
                    // 4 around an ellipsis, so a 44-character address becomes 9 characters and an
                    // 8-character one stays as it is.
                    if (shortWallet.length >= 9) {
                        shortWallet = Helpers.concatTriple(shortWallet.take(4), "\u2026", shortWallet.takeLast(4))
                    }
                    Text(
                        text = shortWallet,
                        color = ThemeColors.valueColor,
                        fontSize = AppColors.labelFontSize(),
                    )
                    val epochSeconds = result.blockTime
                    // A block time of zero or less counts as unknown and shows "-" instead of an
                    // age.
                    val label = if (epochSeconds <= 0L) {
                        "-"
                    } else {
                        // The current time is taken in seconds and the age bucketed with truncating division,
                        // so 5400 shows "1h ago" and 90000 shows "1d ago".
                        val nowSeconds = System.currentTimeMillis() / 1000 - epochSeconds
                        when {
                            nowSeconds < 60L -> "${nowSeconds}s ago"
                            nowSeconds < 3600L -> "${nowSeconds / 60}m ago"
                            nowSeconds < 86400L -> "${nowSeconds / 3600}h ago"
                            else -> "${nowSeconds / 86400}d ago"
                        }
                    }
                    Text(
                        text = label,
                        color = ThemeColors.dateColor,
                        fontSize = ComposeHelpers.packIntToSize(AppColors.textSizeSp),
                    )
                }
            }
        }
    }
}

/**
 * Stores one argument value into the frame's parameter area and marks it as pushed, so the same
 * index can't be filled twice.
 */
fun pushArgument(frame: ArgumentFrame, argIndex: Int, stringIndex: Any?) {
    // The mask holds one bit per argument index, for example index 3 maps to bit 8.
    val bit = 1 shl argIndex
    // A repeated push throws before the mask or the value changes.
    if ((frame.pushedMask and bit) != 0) {
        throw IllegalStateException("Already pushed argument " + frame.signature().describeArg(argIndex))
    }
    frame.pushedMask = frame.pushedMask or bit
    // The frame's parameters fill the paramCount slots just below offset, so offset 10, paramCount
    // 3 and argIndex 1 write slot 8.
    frame.values[frame.offset - frame.signature().paramCount + argIndex] = stringIndex
}

@Composable
fun drawStatsSection(balances: TensorBalances?, listings: List<UserListing>) {
    // The listed total is the sum of all listing prices in lamports and is 0 for an empty list.
    val total = listings.sumOf { it.priceLamports }
    val margin = balances?.margin
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each of the five cells has weight 1, so they share the row width equally; the
            // trailing boolean is true when the data behind that cell is absent.
            LabeledValueRow(
                StringResources.getText(2131690310),
                balances?.walletSolLamports?.let {
                        lamports -> Currency.formatSolOptions(lamports.toLong(), true, decimals = 5)
                    } ?: "-",
                Modifier.weight(1.0f, true),
                ThemeColors.statLabelColor,
                Alignment.Start,
                balances == null,
            )
            LabeledValueRow(
                StringResources.getText(2131690578),
                margin?.let {
                        status -> Currency.formatSolOptions(status.totalLamports, true)
                    } ?: "-",
                Modifier.weight(1.0f, true),
                ThemeColors.statLabelColor,
                Alignment.Start,
                margin == null,
            )
            // The listing total uses 2 decimals, while the wallet balance above uses 5.
            LabeledValueRow(
                StringResources.getText(2131690797),
                if (listings.isEmpty()) "-" else Currency.formatSolOptions(total, true, decimals = 2),
                Modifier.weight(1.0f, true),
                ThemeColors.statLabelColor,
                Alignment.Start,
                balances == null && listings.isEmpty(),
            )
            // This cell always shows "-" and gets no trailing flag.
            LabeledValueRow(
                StringResources.getText(2131690580),
                "-",
                Modifier.weight(1.0f, true),
                ThemeColors.accentColor,
                Alignment.Start,
            )
            // Only the count cell is aligned to the end, so it closes the row on the right.
            LabeledValueRow(
                StringResources.getText(2131690579),
                if (listings.isEmpty()) "-" else listings.size.toString(),
                Modifier.weight(1.0f, true),
                ThemeColors.warnColor,
                Alignment.End,
            )
        }
    }
}

@Composable
fun buildAnnotatedLabel(text: String, mainColor: Color): AnnotatedText {
    val accentColor = ThemeColors.accentColor
    // Only the first space splits the text, and the space goes into the accent part, so "12 SOL"
    // becomes "12" in the main color and " SOL" in the accent color.
    val spaceIndex = text.indexOf(' ')
    return AnnotatedBuilder().apply {
            if (spaceIndex < 0) {
                // Text with no space is styled entirely in the main color.
                val mainIndex = pushStyle(SpanStyle(mainColor))
                try {
                    append(text)
                } finally {
                    pop(mainIndex)
                }
            } else {
                // Text before the first space uses the main color, the rest the accent color.
                val mainIndex = pushStyle(SpanStyle(mainColor))
                try {
                    append(text.substring(0, spaceIndex))
                } finally {
                    pop(mainIndex)
                }
                // Each push is paired with a pop in finally, so the style stack stays balanced
                // even if an append throws.
                val accentIndex = pushStyle(SpanStyle(accentColor))
                try {
                    append(text.substring(spaceIndex))
                } finally {
                    pop(accentIndex)
                }
            }
        }.toAnnotatedString()
}

@Composable
fun drawSaleRow(event: UserEvent) {
    val ticker = event.ticker ?: "-"
    val priceLamports = event.priceLamports
    var label = "-"
    if (priceLamports != null) {
        // Lamports are divided by 1e9 to give SOL; smaller amounts get more decimals, so 2.5e9
        // shows "2.50", 5e7 shows "0.050" and 1e6 shows "0.00100".
        val sol = priceLamports.toLong() / 1000000000.0
        // String.format with no locale argument uses the default locale, so the decimal separator
        // follows the device settings.
        label = if (sol >= 1.0) {
            String.format("%.2f", sol)
        } else if (sol >= 0.01) {
            String.format("%.3f", sol)
        } else {
            String.format("%.5f", sol)
        }
    }
    // Only "sold" and "bid_accepted" get localized sentences; any other kind shows as "kind:
    // ticker" with no price.
    val resource = when (event.kind) {
        "sold" -> StringResources.getFormatted(2131690396, ticker, label)
        "bid_accepted" -> StringResources.getFormatted(2131690395, ticker, label)
        else -> Helpers.concatTriple(event.kind, ": ", ticker)
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The line never wraps: it stays on one line and clips whatever does not fit.
        Text(
                text = resource,
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.valueColor,
                fontSize = AppColors.bodyFontSize(),
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
    }
}

fun capitalize(text: String): String {
    // Blank input, whitespace included, is returned unchanged rather than lowercased.
    if (text.isBlank()) {
        return text
    }
    // Locale.ROOT keeps the result the same on every device, for example in locales where 'i' has
    // a different uppercase form.
    val locale = Locale.ROOT
    val lowerText = text.lowercase(locale)
    if (lowerText.isEmpty()) {
        return lowerText
    }
    val firstChar = lowerText[0]
    // All later characters stay lowercase, so "hELLO wORLD" becomes "Hello world".
    return StringResources.toUpperChar(firstChar, locale).toString() + lowerText.substring(1)
}

@Composable
fun drawSelectableChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val color = if (selected) ThemeColors.activeTextColor else ThemeColors.textSecondary
    // Being selected changes both the text color and the border color, while the background stays
    // the card color.
    val backgroundColor = if (selected) ThemeColors.activeBorderColor else ThemeColors.ChipBorder
    val cardColor = ThemeColors.cardBackground
    // The modifiers apply in order: background, then border, then click handling, then padding, so
    // the padded area around the text is inside the clickable bordered shape.
    Box(
        modifier = StringResources.borderModifier(
                    Modifier.background(
                        cardColor,
                        RewardSpacing.cornerShape,
                    ),
                    WindowDpHelper.windowWidthDp,
                    backgroundColor,
                    RewardSpacing.cornerShape,
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = color,
            fontSize = AppColors.labelFontSize(),
            fontWeight = FontWeights.emphasis,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
        )
    }
}

// Puts `start` bytes of dest xor right into left; all three buffers advance.
fun xorBuffers(
    left: ByteBuffer,
    dest: ByteBuffer,
    right: ByteBuffer,
    start: Int,
) {
    // Every length is checked before anything is read, so a rejected call leaves the positions of
    // all three buffers unchanged.
    if (start < 0 || dest.remaining() < start || right.remaining() < start || left.remaining() < start) {
        throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
    }

    // Each relative get and put moves its buffer forward by one, so with start 3 all three buffers
    // end 3 bytes further on, and a start of 0 changes nothing.
    for (i in 0 until start) {
        val xor = dest.get().toInt() xor right.get().toInt()
        left.put(xor.toByte())
    }
}
