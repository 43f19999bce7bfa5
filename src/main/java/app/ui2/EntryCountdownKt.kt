/*
 * Provides Compose building blocks for a tournament screen: option chips, highlighted label and
 * value entries, a paging indicator driven by a remembered clock, a ranked leaderboard with podium
 * places, and pairing cards that show both sides' cards tinted by outcome. Several functions drive
 * the Composer directly. They record whether each parameter changed, skip their body when nothing
 * did, and register a restart lambda through endRestartGroup, so the same function is called again
 * with the same arguments. Derived lists and effect blocks are kept with rememberedValue and
 * rebuilt only when the inputs they read report a change. Each branch opens its own replaceable
 * group, so different branches keep separate slots.
 */
@file:OptIn(InternalComposeApi::class)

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
import app.ui.BidComposables
import app.ui3.ResultKt
import app.gmst.model.State
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import xyz.elmetor.gibmemestrategist.schemes.SchemeSelector
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.blocks.ItemsContentLambda
import app.gmst.model.Badge
import app.gmst.model.LeaderRow
import app.gmst.model.Medal
import app.gmst.model.RunStatus
import app.gmst.model.State as GmstState
import app.layout.LayoutLocals
import app.sorting.SortComparator
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.cardimage.CardImage
import app.cells.RestartLambda
import app.format.formatChange
import app.gmst.model.DeckPairing
import app.gmst.model.MatchState
import app.gmst.model.PairingSide
import app.status.PairingStyles
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTypography
import xyz.elmetor.gibmemestrategist.schemes.SchemeColors
import xyz.elmetor.gibmemestrategist.schemes.SchemeDimens
import xyz.elmetor.gibmemestrategist.schemes.SchemeFonts
import xyz.elmetor.gibmemestrategist.schemes.SchemeShapes
import xyz.elmetor.gibmemestrategist.schemes.AppColors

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
    // The two entries are stacked with a fixed 4dp gap and share the caller's modifier for the
    // whole column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each entry fills the column width and uses its minimum intrinsic height, so it is as
        // tall as its content and not stretched. The first entry is passed labelColor and the
        // second valueColor in the same argument position.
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
    // One card shape is used for both the background and the border, so the fill and the outline
    // follow the same corners.
    val shape = ThemeShapes.card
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
        // When an icon is given it comes first, 3dp before the label, and the row is centred
        // inside the fixed 32dp box.
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon?.invoke()
            // The label is kept to one line and ellipsized, so long labels cannot grow the
            // fixed-height chip. Selection changes both its colour and its weight.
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
    // Three fallbacks apply when variant is null: the background uses selectedBackground, the
    // border uses primary and the text uses selectedText.
    val shape = ThemeShapes.card
    // A selected item uses a faint tint of its accent colour as background.
    val backgroundColor = if (isSelected) {
        (variant ?: ThemeColors.selectedBackground).copy(alpha = 0.2f)
    } else {
        ThemeColors.surface
    }
    val spacing = 3.dp
    // clickable comes before the horizontal padding, so the click area covers the padded edges of
    // the box as well.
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
            // A leading value slot is followed by a spacer that matches the box's horizontal
            // padding. Without a slot, the text is centred alone.
            if (valueContent != null) {
                valueContent()
                Spacer(Modifier.width(spacing))
            }
            // displayValue takes precedence, and the plain label is shown only when no display
            // value is given.
            val text = displayValue ?: label
            // An unselected item ignores variant completely and uses onSurface for its text.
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

/**
 * Draws a bordered, centred column with two texts: first a styled line built from subtitle and an
 * optional label, then the main text. The outline and the click behaviour depend on whether a
 * click action is given and whether the entry is enabled. changed carries the caller's
 * per-parameter change flags, and changed1 marks which trailing parameters should take their
 * defaults.
 */
public fun drawHighlightedText(
    text: String,
    subtitle: String,
    color: Long,
    modifier: Modifier,
    label: String?,
    colors: Color?,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    changed1: Int
) {
    // dirty starts from the caller's flags and gains, for each parameter whose slot is still
    // empty, 4 when composer.changed reports a new value and 2 otherwise. Example: an unchanged
    // text adds 2 to the lowest three bits.
    var dirty = changed
    var enabled = enabled
    var colors = colors
    var clickAction: (() -> Unit)?
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-976791528)
    // Each mask selects one parameter's three-bit slot in changed. A slot already filled by the
    // caller is trusted and the composer is not asked.
    if (changed and 0xE == 0) {
        dirty = dirty or (if (composerImpl.changed(text)) 4 else 2)
    }
    if (changed and 112 == 0) {
        dirty = dirty or (if (composerImpl.changed(subtitle)) 32 else 16)
    }
    if (changed and 896 == 0) {
        dirty = dirty or (if (composerImpl.changed(color)) 256 else 128)
    }
    if (changed and 7168 == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
    }
    if (changed and 57344 == 0) {
        dirty = dirty or (if (composerImpl.changed(label)) 16384 else 8192)
    }
    // When changed1 has 32 set, colors is treated as defaulted and its slot is marked as a fixed
    // value instead of being compared.
    val colorsDefault = changed1 and 32
    if (colorsDefault != 0) {
        dirty = dirty or 196608
    } else if (changed and 458752 == 0) {
        dirty = dirty or (if (composerImpl.changed(colors)) 131072 else 65536)
    }
    // A bit of 64 in changed1 marks enabled as defaulted. The body below then forces it to true.
    val enabledDefault = changed1 and 64
    if (enabledDefault != 0) {
        dirty = dirty or 1572864
    } else if (changed and 3670016 == 0) {
        dirty = dirty or (if (composerImpl.changed(enabled)) 1048576 else 524288)
    }
    // A bit of 128 in changed1 marks onClick as defaulted. In that case clickAction stays null and
    // the entry is not clickable. onClick is compared by instance, not by equality.
    val onClickDefault = changed1 and 128
    if (onClickDefault != 0) {
        dirty = dirty or 12582912
    } else if (changed and 29360128 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 8388608 else 4194304)
    }
    // Nothing changed and the composer may skip this group
    if (dirty and 0x16DB6DB == 0x492492 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        // When skipping, the previous onClick is kept as clickAction, so the restart lambda below
        // replays the same callback.
        clickAction = onClick
    } else {
        clickAction = null
        // Defaulted parameters are replaced here, before any colour is derived, so the restart
        // lambda passes on the substituted values.
        if (colorsDefault != 0) {
            colors = null
        }
        if (enabledDefault != 0) {
            enabled = true
        }
        if (onClickDefault == 0) {
            clickAction = onClick
        }
        val shape = RewardSpacing.rewardShape(composerImpl)
        composerImpl.startReplaceableGroup(1980105227)
        val highlightColor: Long
        // A disabled entry loses its own colour for the styled subtitle and falls back to the
        // theme's textPrimary.
        if (enabled) {
            highlightColor = color
        } else {
            highlightColor = ThemeColors.textPrimary(composerImpl)
        }
        composerImpl.endReplaceableGroup()
        composerImpl.startReplaceableGroup(1980105295)
        val accentColor: Long
        // accentColor colours both the label span and the whole annotated line. Without colors it
        // is the theme's textSecondary.
        if (colors == null) {
            accentColor = ThemeColors.textSecondary(composerImpl)
        } else {
            accentColor = colors.value.toLong()
        }
        composerImpl.endReplaceableGroup()
        val textColor: Long
        // The main text uses textSecondary while enabled and a value from A1.A_2.u otherwise.
        if (enabled) {
            composerImpl.startReplaceableGroup(1980105387)
            textColor = ThemeColors.textSecondary(composerImpl)
            composerImpl.endReplaceableGroup()
        } else {
            composerImpl.startReplaceableGroup(1980105417)
            textColor = A1.A_2.u(ThemeColors, composerImpl, false)
        }
        val outlineColor: Long
        // The outline takes the accent colour only for an entry that is clickable and enabled. A
        // non-clickable or a disabled entry both use A1.A_2.y.
        if (clickAction == null) {
            composerImpl.startReplaceableGroup(1980105499)
            outlineColor = A1.A_2.y(ThemeColors, composerImpl, false)
        } else if (enabled) {
            composerImpl.startReplaceableGroup(1980105558)
            outlineColor = ThemeColors.accent(composerImpl)
            composerImpl.endReplaceableGroup()
        } else {
            composerImpl.startReplaceableGroup(1980105614)
            outlineColor = A1.A_2.y(ThemeColors, composerImpl, false)
        }
        val boldWeight = FontWeight.Bold
        val labelWeight = SchemeSelector.labelWeight(composerImpl)
        val format = k0.g_2.o(composerImpl, 2131690172)
        val annotated: AnnotatedString
        // Without a label, the line is just the subtitle in bold highlightColor. The pop in
        // finally closes the pushed style even if append throws.
        if (label == null) {
            val builder = AnnotatedString.Builder()
            val styleIndex = builder.pushStyle(z0.t_2(highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    65530))
            try {
                builder.append(subtitle)
            } finally {
                builder.pop(styleIndex)
            }
            annotated = builder.toAnnotatedString()
        } else {
            // Styles the subtitle and the label inside the formatted line
            val formatted = String.format(format, subtitle, label)
            val builder = AnnotatedString.Builder()
            builder.append(formatted)
            // indexOf finds the first occurrence of subtitle in the formatted text, and a missing
            // match (-1) leaves it unstyled. Example: for a formatted "5 of 5" with subtitle "5",
            // characters 0 to 1 are styled.
            val subtitleStart = formatted.indexOf(subtitle)
            if (subtitleStart >= 0) {
                builder.addStyle(z0.t_2(highlightColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530),
                        subtitleStart, subtitle.length + subtitleStart)
            }
            // lastIndexOf finds the last occurrence, so a label equal to the subtitle is styled
            // separately. In "5 of 5" with label "5", characters 5 to 6 get the accent style.
            val labelStart = formatted.lastIndexOf(label)
            if (labelStart >= 0) {
                builder.addStyle(z0.t_2(accentColor, 0L, labelWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530),
                        labelStart, label.length + labelStart)
            }
            annotated = builder.toAnnotatedString()
        }
        // The modifier chain runs from the caller's modifier, to a border-coloured background in
        // the reward shape, to the outline from WindowDpHelper's width, and finally to the click
        // handler only when clickAction is set.
        val background = androidx.compose.foundation.a_2.b(modifier, ThemeColors.border(composerImpl), shape)
        val bordered = k0.g_2.c(background, WindowDpHelper.borderWidth(composerImpl), outlineColor, shape)
        val base = Modifier
        val content = bordered.then(if (clickAction != null) androidx.compose.foundation.a_2.f(base, false, clickAction, 7) else base)
        val horizontalAlignment = Alignment.CenterHorizontally
        val verticalArrangement = Arrangement.Center
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compoundKey = composerImpl.compoundKeyHash
        val locals = composerImpl.currentCompositionLocalMap
        val factory = r0.i.b
        val materialized = p0.W_2.i(content)
        // On first insertion a new layout node is created from factory. On later passes the
        // existing node is reused, and the measure policy and locals are written into it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        K.q_2.M(composerImpl, r0.i.e, measurePolicy)
        K.q_2.M(composerImpl, r0.i.d, locals)
        val setCompoundKey = r0.i.f
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(compoundKey, composerImpl, compoundKey, setCompoundKey)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, materialized, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        // The annotated line comes first in the column, with accentColor as its base colour. Spans
        // added above override that colour for the subtitle and label ranges.
        I.E1_2.c(annotated, null, accentColor, f3.b_2.L0(fontSizeSp(composerImpl)), null, null, null, 0L, null, null,
                f3.b_2.L0(fontSizeSp(composerImpl)), 0, false, 1, 0, null, null, null, composerImpl, 0, 3072, 252914)
        // The main text comes below, in textColor and labelWeight. The text parameter's own change
        // flags (dirty and 0xE) are passed on.
        I.E1_2.b(text, null, textColor, f3.b_2.L0(fontSizeSp(composerImpl)), null, labelWeight, null, 0L, null, null,
                f3.b_2.L0(fontSizeSp(composerImpl)), 0, false, 1, 0, null, null, composerImpl, dirty and 0xE, 3072, 121810)
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    // When a restart scope exists, the function is re-registered with the lowest bit of changed
    // set and the current, possibly defaulted, values.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer: Composer, _: Int ->
            drawHighlightedText(text, subtitle, color, modifier, label, colors, enabled, clickAction, restartComposer, changed or 1, changed1)
        }
    }
}

/**
 * Computes paging from the tracker and a remembered clock value, keeps a scroll effect in sync
 * with the target page, and passes the resulting page numbers to BidComposables.showPageDot. map
 * and modifier are both of type C.v0_2.
 */
public fun drawPagedList(
    tracker: State?,
    index: Int,
    color: List<*>,
    onDismiss: Int,
    onClick: Int,
    map: C.v0_2,
    modifier: C.v0_2,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-2050091082)
    composerImpl.startReplaceableGroup(2001924960)
    // The clock is a state created once, seeded with the current wall-clock time in milliseconds,
    // and kept across recompositions through rememberedValue.
    var clock = composerImpl.rememberedValue()
    val empty = Composer.Empty
    if (clock === empty) {
        clock = K.q_2.E(System.currentTimeMillis(), K.U_2.e)
        composerImpl.updateRememberedValue(clock)
    }
    val nowState = clock as MutableState<Any?>
    composerImpl.endReplaceableGroup()
    val unit = Unit
    composerImpl.startReplaceableGroup(2001925041)
    // TickClock is built once with the same clock state and handed to K.I_2.b keyed on Unit. The
    // key never changes, so the block is not rebuilt when inputs change.
    var ticker = composerImpl.rememberedValue()
    if (ticker === empty) {
        ticker = TickClock(nowState, null)
        composerImpl.updateRememberedValue(ticker)
    }
    val tickEffect = ticker as Function2<Any?, Any?, Any?>
    composerImpl.endReplaceableGroup()
    K.I_2.b(composerImpl, tickEffect, unit)
    // Paging is computed from the clock's current value, read as a Number and widened to Long, so
    // a new clock value yields a new paging result.
    val paging = ResultKt.computePaging(tracker, index, color, (nowState.value as Number).toLong())
    // pageCount is derived from onClick and paging.total through i3.i.k, with 0 as the lower
    // argument.
    val pageCount = i3.i.k(onClick, 0, paging.total)
    val active = paging.active
    val scrolling: Boolean
    // Scrolling needs both active paging and at least one page. Example: active with pageCount 0
    // gives no scrolling.
    if (active && pageCount > 0) {
        scrolling = true
    } else {
        scrolling = false
    }
    val current = paging.current
    val target: Int
    // While active, the target is capped at pageCount. Example: current 5 and pageCount 3 give
    // target 3. When inactive, the target is always 0.
    if (active) {
        target = Math.min(current, pageCount)
    } else {
        target = 0
    }
    composerImpl.startReplaceableGroup(2001925606)
    // The scroll effect is rebuilt when scrolling or target changes, or when the modifier's flags
    // mark it changed or cannot be trusted and changedInstance reports a new instance.
    val invalid = composerImpl.changed(scrolling) or ((changed and 0x380000 xor 0x180000) > 1048576 && composerImpl.changedInstance(modifier) || (changed and 0x180000) == 1048576) or
            composerImpl.changed(target)
    var scrollEffect = composerImpl.rememberedValue()
    if (invalid || scrollEffect === empty) {
        scrollEffect = PageScrollEffect(scrolling, modifier, target, null)
        composerImpl.updateRememberedValue(scrollEffect)
    }
    val scrollBlock = scrollEffect as Function2<Any?, Any?, Any?>
    composerImpl.endReplaceableGroup()
    K.I_2.c(target, scrolling, scrollBlock, composerImpl)
    // Without scrolling, page comes from onDismiss through i3.i.k bounded by 0 and pageCount. With
    // scrolling, onDismiss is capped at the target. Example: onDismiss 7 and target 3 give page 3.
    val page = if (!scrolling) i3.i.k(onDismiss, 0, pageCount) else if (onDismiss > target) target else onDismiss
    // selected follows the target only while scrolling, and is 0 otherwise.
    val selected = if (scrolling) target else 0
    // -1 marks that no page is current when paging is inactive.
    val currentPage = if (active) current else -1
    // The caller's flags are shifted three bits up and masked with 0x380000 before being passed to
    // showPageDot as its change flags.
    val shiftedChanged = changed shl 3 and 0x380000
    BidComposables.showPageDot(page, paging.total, selected, pageCount, currentPage, scrolling, map, composerImpl, shiftedChanged)
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda calls this function again with the same arguments and with the lowest
        // bit of changed set.
        scope.updateScope { restartComposer: Composer, _: Int ->
            drawPagedList(tracker, index, color, onDismiss, onClick, map, modifier, restartComposer, changed or 1)
        }
    }
}

/**
 * The leaderboard of a run: once the tournament is finished a champion header with the
 * winner's name, otherwise the ranked rows in a lazy list.
 */
@Suppress("UNCHECKED_CAST")
fun showLeaderboard(state: GmstState?, round: Int, composer: Composer, changed: Int) {
    // state and round each get a three-bit change slot in dirty. The body is skipped only when
    // both are marked unchanged and the composer allows skipping.
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1775045913)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(round)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // A null state is handled like an empty one, so the caption branch below covers both.
        val rows = state?.rows ?: emptyList()
        composerImpl.startReplaceableGroup(-706286935)
        // With no rows, only a caption string resource is drawn. The groups are closed and the
        // restart scope is registered before the early return, and rows.first() further down
        // relies on this guard.
        if (rows.isEmpty()) {
            drawCaption(k0.g_2.o(composerImpl, 2131690171), composerImpl, 0)
            composerImpl.endReplaceableGroup()
            composerImpl.endRestartGroup()?.updateScope(LeaderboardLambda(state, round, changed, 0) as (Composer, Int) -> Unit)
            return
        }
        composerImpl.endReplaceableGroup()
        val pinned = state?.pinnedRow
        composerImpl.startReplaceableGroup(-706285933)
        // The merged list is remembered and rebuilt only when the rows or the pinned row change.
        val rowsChanged = composerImpl.changed(rows) or composerImpl.changed(pinned)
        var sortedRows = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // When there is no pinned row, the rows are kept in the order the state gives them. Only a
        // merge is re-sorted with SortComparator(21). distinctBy keeps the first row per playerId,
        // and since the pinned row comes last, an existing row wins.
        if (rowsChanged || sortedRows === empty) {
            // the pinned row joins the list unless a row with the same player is already there
            sortedRows = if (pinned == null) {
                rows
            } else {
                (rows + pinned).distinctBy { it.playerId }.sortedWith(SortComparator(21))
            }
            composerImpl.updateRememberedValue(sortedRows)
        }
        val sortedList = sortedRows as List<LeaderRow>
        composerImpl.endReplaceableGroup()
        // Without a tournament, lastRound is 0, which makes showRounds false for every round.
        val lastRound = state?.tournament?.lastRound ?: 0
        val finished = state?.tournament?.status == RunStatus.FINISHED
        // showRounds holds for rounds from 1 up to, but not including, lastRound. Example: with
        // lastRound 5, round 3 is true and round 5 is false.
        val showRounds = round in 1 until lastRound
        composerImpl.startReplaceableGroup(-706282144)
        // The round counts as changed when its slot in dirty holds 32, meaning composer.changed
        // reported a new round.
        val linesChanged = ((dirty and 0x70) == 32) or composerImpl.changed(sortedList) or composerImpl.changed(showRounds)
        var lines = composerImpl.rememberedValue()
        if (linesChanged || lines === empty) {
            val firstRound = round <= 1
            // Each row gets two counts. fought is the number of fightRounds entries of at least 1,
            // or fightCount when the row has no rounds. left depends on the round: on the first
            // round it equals fought, while rounds are shown it counts entries of at least round,
            // and otherwise it is fightCount.
            val stats = sortedList.map { row ->
                val noRounds = row.fightRounds.isEmpty()
                // Example: fightRounds [1, 3, 4] at round 3 with lastRound 5 gives fought 3 and
                // left 2. An empty fightRounds with fightCount 6 gives 6 for both.
                val fought = if (!noRounds) row.fightRounds.count { it >= 1 } else row.fightCount.toInt()
                val left = if (noRounds) {
                    row.fightCount.toInt()
                } else if (firstRound) {
                    fought
                } else if (showRounds) {
                    row.fightRounds.count { it >= round }
                } else {
                    row.fightCount.toInt()
                }
                // Rounds are flagged for display only when the row has round data and the current
                // round is past the first.
                PlayerLine(row, left, fought, !noRounds && !firstRound)
            }
            // The lines are ordered by a nested comparator built from ComparatorLambda around
            // SortComparator(22). The index in this order becomes the 1-based rank.
            val order = ComparatorLambda(1, ComparatorLambda(2, SortComparator(22)))
            // the first three rows with a positive count get the podium medals and badges
            lines = stats.sortedWith(order).mapIndexed { index, line ->
                val place = if (index >= 3 || line.left <= 0) -1 else index
                // Only indices 0 to 2 can earn a medal, and a line with left of 0 or less gets
                // none even there. Example: index 1 with left 0 gets no medal and Badge.PLAIN,
                // while index 2 with left 2 still gets BRONZE.
                val medal = when (place) {
                    0 -> Medal.GOLD
                    1 -> Medal.SILVER
                    2 -> Medal.BRONZE
                    else -> null
                }
                // A row already badged YOU keeps that badge, but it still receives the medal its
                // place earns.
                val badge = if (line.row.badge != Badge.YOU) {
                    when (place) {
                        0 -> Badge.GOLD
                        1 -> Badge.SILVER
                        2 -> Badge.BRONZE
                        else -> Badge.PLAIN
                    }
                } else {
                    Badge.YOU
                }
                // Every line gets its rank as index plus one, whether or not it earned a medal.
                PlayerLine(LeaderRow.withPlacing(line.row, index + 1, badge, medal), line.left, line.fought, line.showRounds)
            }
            composerImpl.updateRememberedValue(lines)
        }
        val lineList = lines as List<PlayerLine>
        composerImpl.endReplaceableGroup()
        // The side padding is read from the composition local as a Dp and used as a raw float for
        // the spacing and list padding below.
        val sidePadding = (composerImpl.consume(LayoutLocals.LocalSidePadding) as Dp).value
        // The header is a composable lambda over state and round. It is invoked directly in the
        // finished view and passed into the list otherwise.
        val header = S.g_2.b(composerImpl, 1517128928, GmstStateLambda(state, round, 0))
        val modifier = Modifier
        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compoundHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val factory = r0.i.b
        val content = p0.W_2.i(fill)
        // The outer column node is created on first insertion and reused afterwards, with its
        // measure policy and locals written on every pass.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = r0.i.e
        K.q_2.M(composerImpl, setMeasurePolicy, measurePolicy)
        val setLocals = r0.i.d
        K.q_2.M(composerImpl, setLocals, localMap)
        val setHash = r0.i.f
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(compoundHash, composerImpl, compoundHash, setHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        // A finished tournament shows a champion block in place of the ranked lines. lineList is
        // still computed but not used in this branch.
        if (finished) {
            composerImpl.startReplaceableGroup(1259813442)
            i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, sidePadding))
            header.invoke(composerImpl, 6)
            val rowModifier = w.x_2.b(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f))
            val centerAlignment = Alignment.CenterHorizontally
            val center = Arrangement.Center
            composerImpl.startReplaceableGroup(-483455358)
            val innerPolicy = w.w_2.a(center, centerAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val innerHash = composerImpl.compoundKeyHash
            val innerLocals = composerImpl.currentCompositionLocalMap
            val innerContent = p0.W_2.i(rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            K.q_2.M(composerImpl, setMeasurePolicy, innerPolicy)
            K.q_2.M(composerImpl, setLocals, innerLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                org.bouncycastle.jcajce.provider.symmetric.a_2.q(innerHash, composerImpl, innerHash, setHash)
            }
            innerContent.invoke(SkippableUpdater<Any>(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // The trophy and its title share one string resource, and the title is shown in the
            // accent colour.
            val trophy = g4.a_2.A0()
            val title = k0.g_2.o(composerImpl, 2131690182)
            val accent = AppColors.accent(composerImpl)
            I.L_2.b(trophy, title, androidx.compose.foundation.layout.c_2.l(modifier, 42f), accent, composerImpl, 384, 0)
            i1.a_2.c(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 3f))
            // Only a non-null, non-blank champion name is formatted into the caption. Otherwise
            // the caption falls back to the same title resource as the trophy.
            val championName = state?.tournament?.championName
            val caption: String
            if (championName != null && !championName.isBlank()) {
                composerImpl.startReplaceableGroup(-1965728077)
                caption = k0.g_2.n(2131690163, arrayOf<Any?>(championName), composerImpl)
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(-1965728148)
                caption = k0.g_2.o(composerImpl, 2131690182)
                composerImpl.endReplaceableGroup()
            }
            I.E1_2.b(caption, null, AppColors.muted(composerImpl), f3.b_2.L0(scaleFactor(composerImpl)), null, null,
                null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0, null, null, composerImpl, 0, 3072, 122354)
            // The winner's name comes from the first of the state's rows in their given order, not
            // from the ranked lines. The empty-rows return above ensures this row exists.
            val winnerName = rows.first().displayName
            val winnerColor = AppColors.accent(composerImpl)
            val winnerSize = f3.b_2.L0(scaleFactor(composerImpl))
            I.E1_2.b(winnerName, null, winnerColor, winnerSize, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 0L, 0, false, 1, 0,
                null, null, composerImpl, 0, 3072, 122322)
            org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
            composerImpl.endReplaceableGroup()
        } else {
            composerImpl.startReplaceableGroup(1259816559)
            // While the tournament is running, the ranked lines and the header are passed through
            // ItemsContentLambda, with the side padding on the horizontal edges.
            k1.i.b(fill, null, androidx.compose.foundation.layout.a_2.a(sidePadding, 0.0f, 13), false, null, null, null, false,
                ItemsContentLambda(17, lineList, header), composerImpl, 6, 250)
            composerImpl.endReplaceableGroup()
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    // The normal path registers its restart lambda with tag 1, and the early empty-rows path with
    // tag 0.
    composerImpl.endRestartGroup()?.updateScope(LeaderboardLambda(state, round, changed, 1) as (Composer, Int) -> Unit)
}

@Composable
fun renderRoundRows(
    side: PairingSide,
    leftWon: Boolean?,
    rightWon: Boolean?,
) {
    // The tint shows only a decided result. Example: leftWon true and rightWon false give the win
    // tint, while equal values or a null leftWon stay transparent.
    val winTint: Color =
        when {
            leftWon == null -> Color.Transparent
            leftWon == rightWon -> Color.Transparent
            leftWon -> SchemeColors.outcomeTint(true, 0.55f)
            else -> SchemeColors.outcomeTint(false, 0.55f)
        }
    // The tint is painted in the card shape before the 4dp padding, so it shows around the cards
    // as a frame.
    Column(
        modifier = Modifier.fillMaxWidth().background(winTint, SchemeShapes.card).padding(4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cards are sorted by ticker, so their order does not depend on the list order. Each
            // takes an equal share of the width and stays square.
            side.cards.sortedBy { it.ticker }.forEach { card ->
                Box(
                    modifier =
                        Modifier.weight(1f, fill = true)
                            .aspectRatio(1f)
                            .clip(SchemeShapes.card)
                            .background(SchemeColors.cardBackground, SchemeShapes.card)
                            .border(SchemeDimens.borderWidth, SchemeColors.cardBorder, SchemeShapes.card),
                ) {
                    // The image is drawn first and fills the square box, so the texts in the
                    // column below overlay its bottom edge.
                    CardImage(
                        card.ticker,
                        card.ticker,
                        imageUrl = card.iconUrl,
                        size = 56,
                        modifier = Modifier.fillMaxSize(),
                        shape = SchemeShapes.card,
                    )
                    // Name and change are stacked over the bottom of the card image.
                    Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
                        // Both overlay texts stay on one line on the cell background, so they
                        // remain readable over the image.
                        Text(
                            text = card.ticker,
                            color = SchemeColors.textPrimary,
                            fontSize = cellFontSize().sp,
                            fontWeight = SchemeFonts.cellWeight,
                            modifier =
                                Modifier.fillMaxWidth()
                                    .background(SchemeColors.cellBackground, RectangleShape),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                        // The change is formatted by formatChange, and its colour comes from the
                        // same change value.
                        Text(
                            text = formatChange(card.change),
                            color = SchemeColors.changeColor(card.change),
                            fontSize = cellFontSize().sp,
                            fontWeight = SchemeFonts.cellWeight,
                            modifier =
                                Modifier.fillMaxWidth()
                                    .background(SchemeColors.cellBackground, RectangleShape),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A pairing card: its background pulses while the match is executing and its border
 * follows the outcome. The own side, the pair row and the opponent's side (or a
 * placeholder while there is none) are stacked in a column.
 */
fun showPlayerCard(pairing: DeckPairing, composer: Composer, changed: Int) {
    // pairing is the only tracked parameter. The body is skipped when its slot marks it unchanged
    // and the composer allows skipping.
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1166915389)
    val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(pairing)) 4 else 2) or changed else changed
    // A pairing with an unchanged slot is not recomposed even while executing.
    if ((dirty and 0xb) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The status colour is used as the border only when there is no decided outcome.
        val statusColor = PairingStyles.statusColor(pairing.status, composerImpl)
        val outcome = PairingStyles.outcome(pairing)
        val executing = pairing.status == MatchState.EXECUTING
        composerImpl.startReplaceableGroup(552550332)
        val pulse: Float
        // Outside execution the pulse is fixed at 0.55, the same value renderRoundRows uses for
        // its tint. While executing, it comes from s.d_2.e, given 0.33 and 0.77 (each coerced into
        // 0 to 1) and a spec built from 2000 and LinearEasing.
        if (!executing) {
            pulse = 0.55f
        } else {
            pulse = (s.d_2.e(s.d_2.n("gmstExecutingPulse", composerImpl, 0), 0.33f.coerceIn(0.0f, 1.0f),
                0.77f.coerceIn(0.0f, 1.0f), s.d_2.m(s.d_2.p(2000, 0, LinearEasing, 2), 2, 4), "gmstExecutingPulseMix",
                composerImpl, 28680, 0).value as Number).toFloat()
        }
        composerImpl.endReplaceableGroup()
        val modifier = Modifier
        val padded = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 1f, 3)
        // The card fill depends on both the outcome and the pulse, so only an executing card
        // changes fill over time.
        val cardFill = AppColors.cardFill(outcome, pulse, composerImpl)
        val background = androidx.compose.foundation.a_2.b(padded, cardFill, AppShapes.card(composerImpl))
        val borderWidth = AppDimens.borderWidth(composerImpl)
        // A win uses the win colour, a loss uses the loss colour, and an undecided pairing uses
        // its status colour. The null branch still opens and closes an empty group, so every
        // branch has its own group.
        val borderColor = when (outcome) {
            true -> {
                composerImpl.startReplaceableGroup(911445030)
                val color = AppColors.win(composerImpl)
                composerImpl.endReplaceableGroup()
                color
            }
            false -> {
                composerImpl.startReplaceableGroup(911445085)
                val color = AppColors.loss(composerImpl)
                composerImpl.endReplaceableGroup()
                color
            }
            null -> {
                composerImpl.startReplaceableGroup(911445124)
                composerImpl.endReplaceableGroup()
                statusColor
            }
        }
        val bordered = k0.g_2.c(background, borderWidth, borderColor, AppShapes.card(composerImpl))
        composerImpl.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compoundHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val factory = r0.i.b
        val content = p0.W_2.i(bordered)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        K.q_2.M(composerImpl, r0.i.e, measurePolicy)
        K.q_2.M(composerImpl, r0.i.d, localMap)
        val setHash = r0.i.f
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(compoundHash, composerImpl, compoundHash, setHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        // away is read once here and reused below for the pair row, the opponent column and the
        // placeholder choice.
        val away = pairing.away
        composerImpl.startReplaceableGroup(-789251052)
        val status = pairing.status
        // The equal-stakes caption appears only while the match is starting or executing, and only
        // when an opponent exists and both stakes are non-null.
        if (status == MatchState.STARTING || status == MatchState.EXECUTING) {
            val opponent = pairing.away
            if (opponent != null) {
                val homeStake = pairing.home.stake
                // Example: home 2.5 and away 2.5 show the muted caption, while 2.5 against 3.0 or
                // a missing away stake show nothing.
                if (homeStake != null) {
                    val homeValue: Double = homeStake
                    val awayStake = opponent.stake
                    // both sides hold the same stake
                    if (awayStake != null && homeValue == awayStake) {
                        val text = k0.g_2.o(composerImpl, 2131690174)
                        val color = AppColors.muted(composerImpl)
                        val size = f3.b_2.L0(scaleFactor(composerImpl))
                        val weight = AppTypography.emphasis(composerImpl)
                        I.E1_2.b(text, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 4f, 7), color, size,
                            null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 131024)
                    }
                }
            }
        }
        composerImpl.endReplaceableGroup()
        val home = pairing.home
        val stableFlags = PairingSide.`$stable`
        // The home side is passed as the left side. A home win, meaning an outcome of true, tints
        // its column with the win tint, and a null outcome leaves both columns untinted.
        renderRoundRows(home, outcome, outcome?.not(), composerImpl, stableFlags)
        // The pair row gets both sides and the outcome. away may be null here.
        drawPairRow(pairing.home, away, outcome, composerImpl, (stableFlags shl 3) or stableFlags)
        // Without an opponent, drawPanel fills the place of the second column.
        if (away == null) {
            composerImpl.startReplaceableGroup(-789249315)
            drawPanel(composerImpl, 0)
            composerImpl.endReplaceableGroup()
        } else {
            composerImpl.startReplaceableGroup(-789249269)
            // For the away column the arguments are swapped, so it gets the opposite tint of the
            // home column for a decided outcome.
            renderRoundRows(away, outcome?.not(), outcome, composerImpl, stableFlags)
            composerImpl.endReplaceableGroup()
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    // The restart lambda re-renders the same pairing with the caller's original flags.
    composerImpl.endRestartGroup()?.updateScope(RestartLambda(changed, 20, pairing) as (Composer, Int) -> Unit)
}
