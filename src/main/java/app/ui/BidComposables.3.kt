@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SwitchLambda
import app.format.rememberDeltaFormatter
import app.gmst.model.MatchState
import app.tier.SourceType
import app.watcher.BidEventKind
import app.watcher.WatcherMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.math.roundToInt
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

object BidComposables {

    @Composable
    fun animateBadge(
        strokeWidth: Int,
        colorScheme: (Int) -> Unit,
        modifier: Int,
    ) {
        val density = LocalDensity.current
        // The track starts one pillHeight in from each edge, so 13 + 144 + 13 dp fills the 170 dp
        // box and the thumb never clips at either end.
        val badgeSize = with(density) { 144.dp.toPx() }
        val bidHeight = with(density) { 2.dp.toPx() }
        val pillHeight = with(density) { 13.dp.toPx() }

        val primaryColor = ThemeColors.accent()
        val bgColor = ThemeColors.outline()
        val titleText = ThemeColors.surface()
        val btnHeight = ThemeColors.accent()

        // The track spans badgeSize between two insets of pillHeight; steps are spread evenly on it
        Box(
            modifier = Modifier
                .width(170.dp)
                .height(32.dp)
                .pointerInput(modifier) {
                    detectTapGestures { offset ->
                        val steps = (modifier - 1).coerceAtLeast(1)
                        // Maps x along the track to the nearest step. With 5 steps, steps is 4,
                        // and a tap at pillHeight plus 72 dp gives 72/144*4 = 2. Taps before or
                        // past the track clamp to the first or last step.
                        val index = ((offset.x - pillHeight) / badgeSize * steps).roundToInt()
                            .coerceAtMost(modifier - 1)
                            .coerceAtLeast(0)
                        colorScheme(index)
                    }
                }
                .pointerInput(modifier) {
                    detectHorizontalDragGestures { change, _ ->
                        val steps = (modifier - 1).coerceAtLeast(1)
                        val index = ((change.position.x - pillHeight) / badgeSize * steps).roundToInt()
                            .coerceAtMost(modifier - 1)
                            .coerceAtLeast(0)
                        colorScheme(index)
                    }
                }
                .drawBehind {
                    val centerY = size.height / 2
                    val steps = (modifier - 1).coerceAtLeast(1)
                    drawLine(
                        titleText,
                        Offset(pillHeight, centerY),
                        Offset(pillHeight + badgeSize, centerY),
                        strokeWidth = bidHeight,
                    )
                    // Every step up to and including the current one is drawn in the active color.
                    for (index in 0 until modifier) {
                        val x = pillHeight + badgeSize * index / steps
                        drawCircle(
                            if (index <= strokeWidth) primaryColor else bgColor,
                            radius = bidHeight * 2,
                            center = Offset(x, centerY),
                        )
                    }
                    // The thumb sits at the current step. Its radius is 6.5 dp against 4 dp for
                    // the step dots, so it covers the dot beneath it.
                    drawCircle(
                        btnHeight,
                        radius = pillHeight / 2,
                        center = Offset(pillHeight + badgeSize * strokeWidth / steps, centerY),
                    )
                },
        )
    }

    @Composable
    fun showTierCard(
        namespaceName: SourceType,
        direction: Boolean,
        callback: () -> Unit,
    ) {
        val planColor = colorForTierName(namespaceName.name)

        val bgColor = if (direction) ThemeColors.surface() else ThemeColors.surfaceVariant()
        val borderColor = if (direction) planColor else ThemeColors.outline()
        // The selected card gets a thicker border in the tier's own color, while unselected cards
        // keep the outline color.
        val borderWidth = if (direction) 2.dp else AppDimens.thinBorderWidth()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(bgColor, AppShapes.card())
                .border(borderWidth, borderColor, AppShapes.card())
                .clickable(onClick = callback)
                .padding(12.dp),
        ) {
            // Labels follow ordinal position, not entry name, so reordering SourceType entries
            // changes which label each tier shows.
            val planLabel = when (namespaceName.ordinal) {
                0 -> "Free"
                1 -> "Premium"
                3 -> "Platinum"
                2 -> "Golden"
                4 -> "Diamond"
                else -> throw NoWhenBranchMatchedException()
            }

            Text(
                text = planLabel.uppercase(),
                color = planColor,
                fontSize = AppColors.titleFontSize(),
                fontWeight = FontWeight.Bold,
            )

            Spacer(
                modifier = Modifier.height(2.dp),
            )

            val ownerCount = when (namespaceName.ordinal) {
                0 -> stringResource(R.string.description_fee)
                1 -> stringResource(R.string.image_badge_rare)
                2 -> stringResource(R.string.tx_status_confirmed)
                3 -> stringResource(R.string.status_active)
                4 -> stringResource(R.string.board_tokens)
                else -> throw NoWhenBranchMatchedException()
            }

            val tierColor = ThemeColors.textSecondary()
            val fontSize = AppColors.bodyTextSize().sp

            Text(
                text = ownerCount,
                color = tierColor,
                fontSize = fontSize,
            )
        }
    }

    @Composable
    fun showBidStatus(
        badge: WatcherMessage,
        callback: SwitchLambda,
    ) {
        val bidStatusBackgroundColor = if (badge.highlighted) ThemeColors.highlight() else ThemeColors.primary()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.surface(), AppShapes.card())
                .border(AppDimens.borderWidth(), ThemeColors.outline(), AppShapes.card())
                .clickable(onClick = { callback.invoke() })
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .background(bidStatusBackgroundColor, AppShapes.card()),
            )

            Spacer(
                modifier = Modifier.width(10.dp),
            )

            Column(
                modifier = Modifier.padding(end = 4.dp),
            ) {
                Text(
                    text = badge.title,
                    color = ThemeColors.textPrimary(),
                    fontSize = AppColors.titleFontSize(),
                    fontWeight = FontWeight.Bold,
                )

                val formatter = rememberDeltaFormatter()
                // Only these two kinds have a message. Any other kind throws.
                val message = when (badge.kind) {
                    BidEventKind.BidAccepted -> {
                        // Another bidder's acceptance also passes the bidder as a second format
                        // argument.
                        val text = if (badge.isOwnBid) {
                            stringResource(2131690963, badge.amount)
                        } else {
                            stringResource(2131690964, badge.amount, badge.bidder)
                        }
                        AnnotatedString(text)
                    }
                    BidEventKind.CompetingBidDelta -> buildAnnotatedString {
                        append(formatter.format(badge.delta))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                Text(
                    text = message,
                    color = ThemeColors.textSecondary(),
                    fontSize = AppColors.bodyTextSize().sp,
                )
            }
        }
    }

    fun appendPlaceholders(result: Int, run: StringBuilder) {
        // Writes count question marks separated by commas, with no trailing comma. A count of 3
        // gives "?,?,?", and 0 or less writes nothing.
        var idx = 0
        while (idx < result) {
            run.append("?")
            if (idx < result - 1) {
                run.append(",")
            }
            idx++
        }
    }

    fun formatWithArgs(
        text: AnnotatedString.Builder,
        colorScheme: String,
        style: SpanStyle,
        args: List<List<Pair<String, SpanStyle>>>,
    ) {
        var endIdx = 0

        // Matches only positional "%N$s" tokens. Any other percent sequence stays in the literal
        // text.
        val matcher = Regex("%(\\d+)[$]s").findAll(colorScheme)
        for (match in matcher) {
            // Gap before this placeholder
            if (match.range.first > endIdx) {
                text.withStyle(style) {
                    append(colorScheme.substring(endIdx, match.range.first))
                }
            }

            // Placeholders are 1-based. "%2$s" takes args[1], while "%0$s" or an N past the list
            // end emits nothing for that slot. A digit run too long for Int throws.
            val index = match.groupValues[1].toInt() - 1
            val mTxt = args.getOrNull(index)
            if (mTxt != null) {
                // Each piece of an argument keeps its own style. Only literal text gets the base
                // style.
                for ((txtVal, txtTag) in mTxt) {
                    text.withStyle(txtTag) {
                        append(txtVal)
                    }
                }
            }
            // Moves past the whole token, so the next gap starts right after it.
            endIdx = match.range.last + 1
        }

        // Trailing text
        if (endIdx < colorScheme.length) {
            text.withStyle(style) {
                append(colorScheme.substring(endIdx))
            }
        }
    }

    @Composable
    fun colorForResult(
        state: MatchState,
    ): Long {
        return when (state) {
            MatchState.WON -> ThemeColors.primary()
            MatchState.BYE -> ThemeColors.secondary()
            MatchState.LOST -> ThemeColors.mutedForeground()
            MatchState.DISQUALIFIED -> ThemeColors.error()
            // Starting and executing share one color.
            MatchState.STARTING -> ThemeColors.inProgress()
            MatchState.EXECUTING -> ThemeColors.inProgress()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun compareNullable(
        result: Comparable<Any?>?,
        lockResult: Comparable<Any?>?,
    ): Int {
        return when {
            // The identity check comes first, so two nulls compare as equal. Otherwise null sorts
            // before any value.
            result === lockResult -> 0
            result == null -> -1
            lockResult == null -> 1
            else -> result.compareTo(lockResult)
        }
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is allowed, since it is an exclusive end.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").")
        }
    }

    fun createCoroutine(
        block: Function2<Any?, Any?, Any?>,
        receiver: Any?,
        completion: Continuation<Any?>,
    ): Continuation<Unit> {
        // Suspend lambdas build their continuation through create. Nothing here resumes the
        // returned continuation.
        return if (block is BaseContinuationImpl)
            block.create(receiver, completion)
        else {
            val context = completion.context
            if (context === EmptyCoroutineContext)
                W3.d_2(block, receiver, completion)
            else
                W3.e_2(completion, context, block, receiver)
        }
    }
}
