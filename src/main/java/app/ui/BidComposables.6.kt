/*
 * Compose building blocks for the bid, tier and pay-side screens, plus plain helpers for
 * formatting, comparison and slider math that these and other callers share. ResultRow turns a
 * tier projection into one styled line. It uses planPriceFor for tier colours and formatWithArgs
 * to fill positional %N$s placeholders with styled runs. The pager rows j, k and l only read the
 * numbers they are given and forward taps to their actions object. drawChoiceGroup stacks a
 * caption over two drawOption boxes, and payButton runs that group with a composer supplied by the
 * caller. The object holds no state of its own; only drawItems writes to shared state, changing
 * the list it is handed as lifecycle events arrive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TextButton
import app.paging.PagerActions
import app.ui2.MarkPagerActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import kotlin.math.ceil
import kotlin.math.floor
import model.TokenType
import xyz.elmetor.gibmemestrategist.schemes.AppBorders
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppFontWeights
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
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
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import app.cardimage.HourSkipControls
import money.Currency
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection
import xyz.elmetor.gibmemestrategist.schemes.TextSizes
import app.animation.AuthStatusComponents
import app.animation.horizonOptions
import app.cardimage.ControlsBehavior
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.LocalColorScheme
import app.ui2.StateCallbackAdapter
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens
import app.ui2.ActionLambda
import app.ui2.EmptyInstance
import app.ui2.EmptyStateSingleton
import app.ui2.ErrorState8
import app.ui2.IdleState
import app.ui2.NoneState
import app.ui2.PaymentSuccess
import app.ui2.ScanSelection
import app.ui3.AppHelpers
import app.wallet.ActionType
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import app.wallet.GmsDialogSpec

object BidComposables {

    /**
     * Shows one ellipsized line with the granted tier, the next tier, or both joined by a dot; the
     * result is built as an AnnotatedString so the name, amount and unit can each carry their own
     * style.
     */
    @Composable
    @JvmStatic
    fun ResultRow(
        projection: OracleTierProjection?,
        highlight: Boolean,
    ) {
        // Nothing is emitted when there is no projection. Only the first granted entry is looked
        // at, and if there is neither a granted tier nor a next tier the row is skipped entirely.
        if (projection == null) return
        val granted = projection.granted.firstOrNull()
        val next = projection.nextTier
        if (granted == null && next == null) return

        // When highlight is false all three colours collapse to the disabled colour, so the whole
        // line dims together.
        val defaultColor = if (highlight) ThemeColors.text else ThemeColors.disabled
        val smallColor = if (highlight) ThemeColors.muted else ThemeColors.disabled
        val accentColor = if (highlight) ThemeColors.accent else ThemeColors.disabled

        // The templates are looked up by resource id and must use %1$s / %2$s placeholders in the
        // form formatWithArgs matches. The granted template receives the tier name as %1$s; the
        // next-tier templates receive the amount as %1$s and the name as %2$s.
        val grantedWord = stringResource(2131690531)
        val winningNextWord = stringResource(2131690532)
        val targetWord = stringResource(2131690533)

        val line = buildAnnotatedString {
            val baseStyle = SpanStyle(color = accentColor)
            if (granted != null) {
                // The tier name picks its colour through planPriceFor, which ignores case; an
                // unknown name falls back to the default price colour.
                val nameColor = if (highlight) planPriceFor(granted.name) else ThemeColors.disabled
                val grantedName = granted.name.uppercase()
                val nameStyle = SpanStyle(color = nameColor, fontWeight = FontWeight.SemiBold)
                formatWithArgs(this, grantedWord, baseStyle, listOf(listOf(grantedName to nameStyle)))
                if (next != null) {
                    // The separator is added only when a next-tier part will follow, so a
                    // granted-only line has no trailing dot.
                    withStyle(baseStyle) { append(" · ") }
                }
            }
            if (next != null) {
                val nameColor = if (highlight) planPriceFor(next.name) else ThemeColors.disabled
                // Without a granted tier the template for the next tier alone is used.
                val template = if (granted != null) winningNextWord else targetWord
                // The amount argument is two runs: the text returned by formatAdaptive, in
                // semibold, followed by " Sol" in the smaller colour. Together they replace a
                // single placeholder in the template.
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

        // softWrap false together with maxLines 1 keeps the row on one line, and a long tier name
        // is cut with an ellipsis instead of pushing the layout taller.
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
                // The label and the value share one rule. The disabled colour wins first, then
                // [color] for any value above zero, and the accent colour for zero or below.
                val labelColor = when {
                    !enabled -> ThemeColors.disabled
                    value > 0 -> color
                    else -> ThemeColors.accent
                }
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
            // The hint is shown only when one is passed; when disabled it takes the secondary
            // colour rather than the disabled one.
            if (hint != null) {
                Text(
                    hint,
                    color = if (enabled) color else ThemeColors.secondary,
                    fontSize = TextSizes.captionSize.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2,
                )
            }
            // Caller content is placed between the texts and the slider, so it always sits
            // directly above the track.
            body?.invoke()
            val sliderColors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = color,
                activeTickColor = color,
                inactiveTrackColor = ThemeColors.track,
                inactiveTickColor = ThemeColors.track,
            )
            // Slider works in Float, so each reported position is rounded before it reaches
            // onValueChange; a drag to 3.6 reports 4. The wrapper is remembered by callback, so it
            // is rebuilt only when onValueChange itself changes.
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

    /**
     * Works out whether stepping is possible and hands everything to HourSkipControls in a 32dp
     * box. Going back needs value above 0 and going forward needs value below maxValue, so with
     * value 0 and maxValue 5 only forward is enabled.
     */
    @Composable
    @JvmStatic
    fun Stepper(
        value: Int,
        onValueChange: (Int) -> Unit,
        maxValue: Int,
    ) {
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

    /**
     * Pager row for a ranged list with zero-based pages. It is hidden when itemCount is zero or
     * less, and both arrows also require isEnabled. The centre label shows the given range and
     * total, e.g. 11, 20 and 45 render as "11-20 / 45".
     */
    @Composable
    fun j(
        currentPage: Int,
        itemCount: Int,
        lastPage: Int,
        rangeStart: Int,
        rangeEnd: Int,
        isEnabled: Boolean,
        actions: PagerActions
    ) {
        if (itemCount <= 0) return
        val canDecrement = isEnabled && currentPage > 0
        val canIncrement = isEnabled && currentPage < lastPage
        // The BoxWithConstraints scope is not read here; the row simply fills the fixed 32dp band.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().height(32.dp)) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = { actions.previous() }, enabled = canDecrement) { Text("<") }
                Text(text = "$rangeStart-$rangeEnd / $itemCount")
                TextButton(onClick = { actions.next() }, enabled = canIncrement) { Text(">") }
            }
        }
    }

    /**
     * Pager row over marks. The marks list is passed unchanged to the actions so they can move
     * relative to it, and the label reads page, page count and mark count, e.g. "3 / 7 (42)".
     */
    @Composable
    fun k(currentPage: Int, pageCount: Int, markCount: Int, marks: List<Any?>, actions: MarkPagerActions) {
        // Pages here are counted from 1.
        val canDecrement = currentPage > 1
        // With pageCount 0 both arrows are disabled, because currentPage can be neither above 1
        // nor below 0.
        val canIncrement = currentPage < pageCount
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().height(32.dp)) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = { actions.previous(marks) }, enabled = canDecrement) { Text("<") }
                Text(text = "$currentPage / $pageCount ($markCount)")
                TextButton(onClick = { actions.next(marks) }, enabled = canIncrement) { Text(">") }
            }
        }
    }

    /**
     * Same row as k, except that nothing at all is drawn when there are no marks.
     */
    @Composable
    fun l(currentPage: Int, pageCount: Int, markCount: Int, marks: List<Any?>, actions: MarkPagerActions) {
        if (markCount <= 0) return
        k(currentPage, pageCount, markCount, marks, actions)
    }


    /**
     * Discrete step track drawn on a canvas. strokeWidth is the selected stop index, modifier is
     * the number of stops, and colorScheme receives the stop index under a tap or drag.
     */
    @Composable
    @JvmName("animateBadgeTrack")
    fun animateBadge(
        strokeWidth: Int,
        colorScheme: (Int) -> Unit,
        modifier: Int,
    ) {
        val density = LocalDensity.current
        // All geometry is in pixels. The track is 144dp long and is inset 13dp from each end, so
        // with the 170dp box width that leaves 170 - 144 - 2*13 = 0 spare. The 2dp value is the
        // line thickness.
        val badgeSize = with(density) { 144.dp.toPx() }
        val bidHeight = with(density) { 2.dp.toPx() }
        val pillHeight = with(density) { 13.dp.toPx() }

        // primaryColor fills the stops up to and including the selection, bgColor fills the later
        // stops, titleText draws the line and btnHeight draws the knob.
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
                    // A tap x maps to a stop as (x - inset) / length * steps, rounded and clamped
                    // to the last stop and to 0. With 5 stops (steps 4), a tap halfway along the
                    // track gives 0.5 * 4 = 2.
                    detectTapGestures { offset ->
                        val steps = (modifier - 1).coerceAtLeast(1)
                        val index = ((offset.x - pillHeight) / badgeSize * steps).roundToInt()
                            .coerceAtMost(modifier - 1)
                            .coerceAtLeast(0)
                        colorScheme(index)
                    }
                }
                .pointerInput(modifier) {
                    // Drags use the same mapping and report on every movement, so the callback can
                    // receive the same index many times in a row. Both pointerInput blocks are
                    // keyed on the stop count, so their gesture handling restarts when that count
                    // changes.
                    detectHorizontalDragGestures { change, _ ->
                        val steps = (modifier - 1).coerceAtLeast(1)
                        val index = ((change.position.x - pillHeight) / badgeSize * steps).roundToInt()
                            .coerceAtMost(modifier - 1)
                            .coerceAtLeast(0)
                        colorScheme(index)
                    }
                }
                .drawBehind {
                    // steps is held at 1 or more, so the divisions by steps below stay defined
                    // when there is a single stop.
                    val centerY = size.height / 2
                    val steps = (modifier - 1).coerceAtLeast(1)
                    drawLine(
                        titleText,
                        Offset(pillHeight, centerY),
                        Offset(pillHeight + badgeSize, centerY),
                        strokeWidth = bidHeight,
                    )
                    // Stop i sits at inset + length * i / steps, which puts the first stop at the
                    // inset and the last at its end; each dot has a radius of twice the line
                    // thickness.
                    for (index in 0 until modifier) {
                        val x = pillHeight + badgeSize * index / steps
                        drawCircle(
                            if (index <= strokeWidth) primaryColor else bgColor,
                            radius = bidHeight * 2,
                            center = Offset(x, centerY),
                        )
                    }
                    // The knob is drawn last so it covers the selected stop's dot; its radius is
                    // half the inset.
                    drawCircle(
                        btnHeight,
                        radius = pillHeight / 2,
                        center = Offset(pillHeight + badgeSize * strokeWidth / steps, centerY),
                    )
                },
        )
    }

    /**
     * Clickable tier card. When direction is true it gets the surface background and a 2dp border
     * in the tier's colour; otherwise it gets the variant background and a thin outline border.
     * The colour comes from colorForTierName applied to the enum name.
     */
    @Composable
    fun showTierCard(
        namespaceName: SourceType,
        direction: Boolean,
        callback: () -> Unit,
    ) {
        val planColor = colorForTierName(namespaceName.name)

        val bgColor = if (direction) ThemeColors.surface() else ThemeColors.surfaceVariant()
        val borderColor = if (direction) planColor else ThemeColors.outline()
        val borderWidth = if (direction) 2.dp else AppDimens.thinBorderWidth()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(bgColor, AppShapes.card())
                .border(borderWidth, borderColor, AppShapes.card())
                .clickable(onClick = callback)
                .padding(12.dp),
        ) {
            // The title is chosen by ordinal, so it depends on SourceType's declaration order: 2
            // gives Golden and 3 gives Platinum. Any ordinal above 4 throws
            // NoWhenBranchMatchedException.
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

            // The description string is also keyed by ordinal, so adding or reordering SourceType
            // entries changes both texts together.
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

    /**
     * Clickable status row. A 12dp marker takes the highlight colour when the message is
     * highlighted and the primary colour otherwise, and the title and message text sit beside it.
     */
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

                // The formatter is requested before the branch, so it is obtained on every
                // composition whatever the kind.
                val formatter = rememberDeltaFormatter()
                // An accepted own bid formats only the amount. Someone else's accepted bid formats
                // the amount and the bidder, and a competing-bid delta goes through the formatter.
                // Any other kind throws.
                val message = when (badge.kind) {
                    BidEventKind.BidAccepted -> {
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

    /**
     * Appends result question marks separated by commas, so 3 gives "?,?,?". Zero or a negative
     * count appends nothing, and no comma follows the last mark.
     */
    fun appendPlaceholders(result: Int, run: StringBuilder) {
        var idx = 0
        while (idx < result) {
            run.append("?")
            if (idx < result - 1) {
                run.append(",")
            }
            idx++
        }
    }

    /**
     * Copies the template into the builder. Literal text between placeholders gets style, and each
     * %N$s is replaced by the runs of args[N-1], each run in its own style. Other format
     * specifiers are left as literal text.
     */
    fun formatWithArgs(
        text: AnnotatedString.Builder,
        colorScheme: String,
        style: SpanStyle,
        args: List<List<Pair<String, SpanStyle>>>,
    ) {
        var endIdx = 0

        // Only the s conversion with an explicit position is matched; "%1$d" or a bare "%s" stays
        // in the output as written.
        val matcher = Regex("%(\\d+)[$]s").findAll(colorScheme)
        for (match in matcher) {
            // Gap before this placeholder
            if (match.range.first > endIdx) {
                text.withStyle(style) {
                    append(colorScheme.substring(endIdx, match.range.first))
                }
            }

            // Template positions start at 1 and the list starts at 0. A position with no matching
            // list, including %0$s, finds nothing, so that placeholder is dropped from the output.
            val index = match.groupValues[1].toInt() - 1
            val mTxt = args.getOrNull(index)
            if (mTxt != null) {
                for ((txtVal, txtTag) in mTxt) {
                    text.withStyle(txtTag) {
                        append(txtVal)
                    }
                }
            }
            // The cursor moves past the placeholder whether or not it was filled, so the
            // placeholder text itself never leaks into the result.
            endIdx = match.range.last + 1
        }

        // Trailing text
        if (endIdx < colorScheme.length) {
            text.withStyle(style) {
                append(colorScheme.substring(endIdx))
            }
        }
    }

    /**
     * Maps a match state to a theme colour. STARTING and EXECUTING share the in-progress colour,
     * and any other state throws NoWhenBranchMatchedException.
     */
    @Composable
    fun colorForResult(
        state: MatchState,
    ): Color {
        return when (state) {
            MatchState.WON -> ThemeColors.primary()
            MatchState.BYE -> ThemeColors.secondary()
            MatchState.LOST -> ThemeColors.mutedForeground()
            MatchState.DISQUALIFIED -> ThemeColors.error()
            MatchState.STARTING -> ThemeColors.inProgress()
            MatchState.EXECUTING -> ThemeColors.inProgress()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Orders nulls before any value. The identity check makes two nulls, or the same object passed
     * twice, compare as 0 before compareTo is ever called, so (null, 5) gives -1 and (5, null)
     * gives 1.
     */
    fun compareNullable(
        result: Comparable<Any?>?,
        lockResult: Comparable<Any?>?,
    ): Int {
        return when {
            result === lockResult -> 0
            result == null -> -1
            lockResult == null -> 1
            else -> result.compareTo(lockResult)
        }
    }

    /** [compareNullable] as the Java comparators call it, with boxed Longs (null first). */
    @JvmStatic
    fun compareNullable(result: Long?, lockResult: Long?): Int =
        @Suppress("UNCHECKED_CAST") compareNullable(result as Comparable<Any?>?, lockResult as Comparable<Any?>?)

    /**
     * A toIndex equal to size passes, as an exclusive end bound; only the upper bound is checked
     * here.
     */
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").")
        }
    }

    /**
     * Builds a continuation for a two-argument suspend block without running it. When the block is
     * a BaseContinuationImpl its create method binds receiver and completion; otherwise the choice
     * between the two W3 calls depends only on whether completion's context is
     * EmptyCoroutineContext.
     */
    fun createCoroutine(
        block: Function2<Any?, Any?, Any?>,
        receiver: Any?,
        completion: Continuation<Any?>,
    ): Continuation<Unit> {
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


    /**
     * Fixed-width 32dp toggle cell. Selection switches the border to the accent colour and the
     * text to the accent colour in semibold; the label comes from a resource id.
     */
    @Composable
    fun drawSelectionRow(selected: Boolean, onClick: () -> Unit, width: Dp) {
        Row(
            modifier = Modifier
                .width(width)
                .height(32.dp)
                .background(AppColors.cardBackground(), AppShapes.card())
                .border(
                    width = AppBorders.width(),
                    color = if (selected) AppColors.accent() else AppColors.outline(),
                    shape = AppShapes.card(),
                )
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131690142),
                color = if (selected) AppColors.accentText() else AppColors.textSecondary(),
                fontSize = RewardSpacing.labelFontSize().sp,
                fontWeight = if (selected) FontWeight.SemiBold else AppFontWeights.regular(),
            )
        }
    }

    /**
     * The disabled text colour overrides the selected one, so a disabled option that is selected
     * still shows the selected background and accent border but dimmed text.
     */
    @Composable
    fun drawOption(
        label: String,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        val background = if (selected) AppColors.selectedBackground() else AppColors.cardBackground()
        val textColor = when {
            !enabled -> AppColors.disabledText()
            selected -> AppColors.selectedText()
            else -> AppColors.defaultPrice()
        }
        val borderColor = if (selected) AppColors.accent() else AppColors.optionBorder()
        val shape = AppShapes.button()
        // clip comes before background and clickable, so the press indication stays inside the
        // button shape. clickable(enabled) ignores taps while the option is disabled.
        Box(
            modifier = modifier
                .clip(shape)
                .background(background, shape)
                .border(AppBorders.width(), borderColor, shape)
                .clickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                color = textColor,
                fontSize = RewardSpacing.optionFontSize(),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
        }
    }

    /**
     * A caption over two equal-width options. Each click lambda is remembered by onSelect, so the
     * options get a stable callback across recompositions.
     */
    @Composable
    fun drawChoiceGroup(
        caption: String,
        selected: TokenType,
        onSelect: (TokenType) -> Unit,
        enabled: Boolean,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = caption,
                color = AppColors.textSecondary(),
                fontSize = RewardSpacing.captionFontSize(),
                maxLines = 1,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The first option is always enabled; only the second follows the group's enabled flag.
                drawOption(
                    label = "SOL",
                    selected = selected == TokenType.SOL,
                    enabled = true,
                    onClick = remember(onSelect) { { onSelect(TokenType.SOL) } },
                    modifier = Modifier.weight(1f).height(RewardSpacing.optionHeight()),
                )
                // This option's selection is compared with TokenType.SKR and its callback reports
                // SKR.
                drawOption(
                    label = "SKR",
                    selected = selected == TokenType.SKR,
                    enabled = enabled,
                    onClick = remember(onSelect) { { onSelect(TokenType.SKR) } },
                    modifier = Modifier.weight(1f).height(RewardSpacing.optionHeight()),
                )
            }
        }
    }

    // Applies a basis-point adjustment (pct / 10000) and scales by 1/1000, rounding up for
    // increases and down otherwise; the 1e-6 tolerance absorbs floating-point error.
    fun applyDiscount(basePrice: Long, unitPriceAldi: Double, isIncrease: Boolean, pct: Int): Long {
        // Worked case: basePrice 2000, unitPriceAldi 1.5 and pct 250 give base 3000. An increase
        // gives 3000 * 1.025 / 1000 = 3.075, which rounds up to 4. A decrease gives 3000 * 0.975 /
        // 1000 = 2.925, which rounds down to 2.
        val base = basePrice * unitPriceAldi
        val factor = if (isIncrease) (10000 + pct).toDouble() / 10000 else (10000 - pct).toDouble() / 10000
        val discounted = base * factor / 1000.0
        // An exact result that drifts to 3.0000000001 would otherwise round up to 4; subtracting
        // the tolerance keeps it at 3.
        return if (isIncrease) ceil(discounted - 0.000001).toLong() else floor(discounted + 0.000001).toLong()
    }

    /**
     * Keeps visibleItems in step with which back-stack entries are started. There is one
     * DisposableEffect per entry, keyed on its lifecycle, so each observer is removed when the
     * entry leaves items or its lifecycle object changes.
     */
    @Composable
    fun drawItems(visibleItems: SnapshotStateList<NavBackStackEntry>, items: List<NavBackStackEntry>) {
        val isInspecting = LocalInspectionMode.current
        items.forEach { item ->
            DisposableEffect(item.lifecycle) {
                // Tracks which items are started; in inspection mode they are shown at once.
                if (isInspecting && item !in visibleItems) {
                    visibleItems.add(item)
                }
                // Adding is guarded against duplicates, and ON_STOP removes the entry. An entry
                // stopped and started again is therefore listed once.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_START && item !in visibleItems) {
                        visibleItems.add(item)
                    }
                    if (event == Lifecycle.Event.ON_STOP) {
                        visibleItems.remove(item)
                    }
                }
                // A lifecycle observer added late is sent the events up to the current state, so
                // an entry that is already started receives ON_START straight away.
                item.lifecycle.addObserver(observer)
                onDispose {
                    item.lifecycle.removeObserver(observer)
                }
            }
        }
    }

    /**
     * Lowercases the name first, so "GOLDEN" and "golden" both give the golden colour; any unknown
     * name gives the default price colour.
     */
    @Composable
    fun planPriceFor(plan: String): Color = when (plan.lowercase()) {
        "free" -> AppColors.freePrice()
        "premium" -> AppColors.premiumPrice()
        "golden" -> AppColors.goldenPrice()
        "platinum" -> AppColors.platinumPrice()
        "diamond" -> AppColors.diamondPrice()
        else -> AppColors.defaultPrice()
    }
    /**
     * A round's label out of [totalSteps]: the last round is the final and the one before it the
     * semi-final; without a known total, or for a final row already marked, the plain round label.
     */
    @Composable
    fun pageIndicatorText(position: Int, totalSteps: Int, isFinal: Boolean): String = when {
        // With totalSteps 5, position 5 gives the last-step text, position 4 gives the penultimate
        // text and position 3 gives the plain step text. A total of 0 or less, or isFinal, always
        // gives the plain text.
        totalSteps <= 0 || isFinal -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_format, position)
        position == totalSteps -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_last_format)
        // Only position totalSteps - 1 gets past this branch to the penultimate text.
        position != totalSteps - 1 -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_format, position)
        else -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_penultimate)
    }

    /**
     * A new formatter is built on each call, since SimpleDateFormat instances should not be shared
     * between threads. Output uses the default locale and time zone: day without a leading zero,
     * short month name and 24-hour time.
     */
    fun formatDateTime(timestamp: Long): String {
        val sdf = SimpleDateFormat("d MMM HH:mm", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /** [formatSkr] in the call form the summary's fee rows use (its compiled form takes the amount as argument). */
    @JvmName("formatSkrAmount")
    fun formatSkr(amount: Long): String = amount.formatSkr()

    /**
     * Formats an amount given in millionths as a decimal SKR value, without trailing zeros.
     */
    fun Long.formatSkr(): String {
        // Worked cases: 1_500_000 gives "1.5 SKR", -2_000_000 gives "-2 SKR" and 5 gives "0.000005
        // SKR".
        var amount = this
        val isNegative = amount < 0
        // The sign is removed first so that / and % work on a positive value; it is added back as
        // a leading '-'.
        if (isNegative) amount = -amount
        val whole = amount / 1_000_000
        // padStart restores the fraction's leading zeros, so 5 becomes "000005". trimEnd drops
        // trailing zeros, and an all-zero fraction becomes empty so no decimal point is written.
        val fractional = (amount % 1_000_000).toString().padStart(6, '0').trimEnd('0')
        return buildString {
            if (isNegative) append('-')
            append(whole)
            if (fractional.isNotEmpty()) {
                append('.')
                append(fractional)
            }
        } + " SKR"
    }

    /**
     * The tournament details' pay-side choice, called with the caller's composer: [drawChoiceGroup]
     * under [caption], the second side enabled only when [enabled].
     */
    @Suppress("UNCHECKED_CAST")
    fun payButton(caption: String, selected: TokenType, onSelect: Function1<*, *>, enabled: Boolean, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Wraps drawChoiceGroup in a composable lambda and invokes it directly with the caller's
        // composer and changed flags. A null modifier becomes the empty Modifier.
        val content: @Composable () -> Unit = { drawChoiceGroup(caption, selected, onSelect as (TokenType) -> Unit, enabled, modifier ?: Modifier) }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** A reward amount in lamports, as money.Currency formats it ("0.05 SOL"). */
    fun formatAmount(lamports: Long): String = money.Currency.formatSol(lamports)

    /**
     * A slider's value at pointer x on a track that starts at [start] and is [width] long: the
     * clamped fraction of the track mapped onto [lowerBound]..[upperBound] (SliderDragAction kind 0).
     */
    fun positionToValue(start: Float, width: Float, lowerBound: Int, upperBound: Int, x: Float): Float {
        // Example: start 10, width 200 and range 0..100 with x 60 give fraction 0.25 and value 25;
        // x 300 clamps to 100. A width of zero or less pins the value to lowerBound.
        // positionToStepValue rounds this result, so 24.6 becomes 25.
        val fraction = if (width > 0f) ((x - start) / width).coerceIn(0f, 1f) else 0f
        return lowerBound + fraction * (upperBound - lowerBound)
    }

    /** [positionToValue] rounded to the nearest whole step (SliderDragAction's other kinds). */
    fun positionToStepValue(start: Float, width: Float, lowerBound: Int, upperBound: Int, x: Float): Float =
        Math.round(positionToValue(start, width, lowerBound, upperBound, x)).toFloat()

    /** A step button of the hour controls (HourSkipControls): the top-level [app.ui.ChipButton], carrying [contentDescription]. */
    fun ChipButton(text: String, contentDescription: String, enabled: Boolean, onClick: () -> Unit, width: Float, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.animation.composeIn(composer) {
            // The description is attached as a semantics property on a wrapping Box, because the
            // top-level ChipButton is called without it.
            Box(Modifier.semantics { this.contentDescription = contentDescription }) { app.ui.ChipButton(text, enabled, onClick, width) }
        }

    /** The selected forecast hour between the step buttons (HourSkipControls), sliding to each new value. */
    @Suppress("UNUSED_PARAMETER")
    fun animateBadge(hour: Int, onHourChange: (Int) -> Unit, maxHour: Int, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.animation.composeIn(composer) {
            // AnimatedContent is keyed on hour, so the text transitions only when the hour value
            // changes, not on every recomposition.
            AnimatedContent(hour, label = "hour") { shown ->
                Text(stringResource(xyz.elmetor.gibmemestrategist.R.string.predict_hour, shown), color = AppColors.accentText(), fontWeight = FontWeight.SemiBold)
            }
        }

        /** Stateless numbered selector rendered as a single row. */
        @JvmStatic
        @Composable
        fun NumberedList(
            up: Int,
            hours: (Int) -> Unit,
            controls: ControlsBehavior,
            dp: Float,
        ) {
            // Rows of horizonOptions each cover a band of 24 values of up. Row ri covers the
            // values above ri*24 and below (ri+1)*24, with both ends excluded.
            val cs = LocalColorScheme.current
            val closeLabel = stringResource(R.string.label_close)
            val hLabel = stringResource(R.string.label_hours_full)
            val dayLabel = stringResource(R.string.label_days_full)
            // Only h % 24 is printed, with two digits, so 30 shows as "06". Locale.ENGLISH keeps
            // the digits in ASCII, and the formatter is remembered until one of the three labels
            // changes.
            val daysFn: (Int) -> String =
                remember(closeLabel, hLabel, dayLabel) {
                    { h: Int -> String.format(Locale.ENGLISH, "%s %02d%s %s", closeLabel, h % 24, hLabel, dayLabel) }
                }

            Row(
                modifier = Modifier.fillMaxWidth().height(32.dp),
                horizontalArrangement = Arrangement.spacedBy(cs.getChipGap()),
                verticalAlignment = Alignment.Bottom,
            ) {
                horizonOptions.forEachIndexed { ri, row ->
                    val ri1 = ri + 1
                    val activeDays = row.days.toInt()
                    val rowLocked = controls.isChipLocked(ri)
                    // Toggle mode needs both the active set and the toggle callback
                    val activeSet = controls.chipActiveSet
                    // Toggle mode requires both the active set and the callback; if either is
                    // missing, the row falls back to comparing up against its band.
                    val hasToggle = activeSet != null && controls.onChipToggle != null
                    val rowStartUp = ri * 24
                    // Example: with up 30, row 1 (start 24) is in range because 30 > 24 and 30 <
                    // 48, while row 0 is not in range because 30 is not below 24.
                    val inRange = up > rowStartUp && up < ri1 * 24
                    // A locked row is never selected. Outside toggle mode selection is cumulative,
                    // so with up 30 rows 0 and 1 are both selected and later rows are not.
                    val rowSelected =
                        !rowLocked && (
                            if (hasToggle) {
                                activeSet!!.contains(ri)
                            } else {
                                up > rowStartUp
                            }
                        )
                    // Only the selected row whose band holds up shows the formatted time. Every
                    // other row shows the short label with its 1-based number.
                    val label =
                        when {
                            rowSelected && inRange -> daysFn(up)
                            else -> stringResource(R.string.format_days_short, ri1)
                        }
                    // styledSel and borderDouble never both apply. A selected row whose label
                    // begins with "h" gets the double border, and any other selected row gets the
                    // selected style.
                    val isDays = label.startsWith("h")
                    val styledSel = rowSelected && !isDays
                    val countdown = rowSelected && isDays

                    // Taps on a locked row do nothing. In toggle mode the row index is passed to
                    // onChipToggle; otherwise hours receives the row's days value as an Int.
                    AuthStatusComponents.LabelRow(
                        text = label,
                        styledSel = styledSel,
                        disabled = rowLocked,
                        onTap = {
                            if (!rowLocked) {
                                if (hasToggle) {
                                    controls.onChipToggle!!.invoke(ri)
                                } else {
                                    hours.invoke(activeDays)
                                }
                            }
                        },
                        modifier = Modifier.width(dp.dp),
                        borderDouble = countdown,
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun SideSelector(
            side: app.ui2.Currency,
            onSideSelect: StateCallbackAdapter,
        ) {
            // Two equal-width labels, SOL and SKR. Each is selected by equality with side, and a
            // tap sends its own side to onSideSelect; no enabled flag is passed to either.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledLabel(
                    selected = side == app.ui2.Currency.SOL,
                    onClick = { onSideSelect.onSelect(app.ui2.Currency.SOL) },
                    label = "SOL",
                    modifier = Modifier.weight(1f).height(ThemeDimens.SpacingLg),
                )
                StyledLabel(
                    selected = side == app.ui2.Currency.SKR,
                    onClick = { onSideSelect.onSelect(app.ui2.Currency.SKR) },
                    label = "SKR",
                    modifier = Modifier.weight(1f).height(ThemeDimens.SpacingLg),
                )
            }
        }

    /**
     * Shows what belongs to the current scan state: a loading indicator, a success
     * dialog or an error dialog. Every dialog action calls [onConnect].
     */
    @Composable
    fun showStatusMessage(scanState: ScanSelection, onConnect: ActionLambda) {
        // EmptyStateSingleton, EmptyInstance and any unmatched state draw nothing, while NoneState
        // and IdleState show the centred status.
        when (scanState) {
            is EmptyStateSingleton -> Unit
            is NoneState, is IdleState -> showCenteredStatus()
            is EmptyInstance -> Unit
            is PaymentSuccess -> {
                // The dialog is drawn on every composition while scanState is PaymentSuccess. Its
                // button and dismissal both call onConnect, so that callback is the only way the
                // screen moves on. The header content is built from the same state.
                showStatusDialog(
                    dialogType = DialogType.Success,
                    title = stringResource(2131690514),
                    onDismiss = onConnect,
                    primary = GmsDialogAction(
                        text = stringResource(2131689966),
                        onClick = onConnect,
                        ActionType.Neutral
                    ),
                    content = { GmsMandateHeader(scanState) },
                )
            }

            is ErrorState8 -> {
                // The error body comes from AppHelpers.errorMessageFor applied to the state's
                // message. Dismissing the dialog and pressing its button both run onConnect.
                showResultDialog(
                    spec = GmsDialogSpec(
                        contentClass = DialogType.Error,
                        title = stringResource(2131690507),
                        body = AppHelpers.errorMessageFor(scanState.message),
                        primary = GmsDialogAction(
                            text = stringResource(2131689942),
                            onClick = onConnect,
                            ActionType.Neutral
                        ),
                        onDismiss = onConnect,
                    )
                )
            }

            else -> Unit
        }
    }
}
