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

object BidComposables {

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

    @Composable
    fun drawOption(
        label: String,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        val background = if (selected) AppColors.selectedBackground() else AppColors.cardBackground()
        // A disabled option shows the disabled colour even when it is selected.
        val textColor = when {
            !enabled -> AppColors.disabledText()
            selected -> AppColors.selectedText()
            else -> AppColors.defaultPrice()
        }
        val borderColor = if (selected) AppColors.accent() else AppColors.optionBorder()
        val shape = AppShapes.button()
        // Clipping comes before background and clickable, so the fill and the press indication
        // stay inside the button shape.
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
                // The remember calls build each click lambda again only when onSelect changes, so
                // drawOption gets the same instance on other recompositions.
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
        // Example: basePrice 5, unitPriceAldi 200.0 and pct 500 give base 1000.0; an increase
        // gives 1000 × 1.05 / 1000 = 1.05, which rounds up to 2, and a decrease gives 0.95, which
        // rounds down to 0.
        val base = basePrice * unitPriceAldi
        // A decrease with pct above 10000 makes the factor negative, so the result is negative.
        val factor = if (isIncrease) (10000 + pct).toDouble() / 10000 else (10000 - pct).toDouble() / 10000
        val discounted = base * factor / 1000.0
        // Without the tolerance, a product that lands just above a whole number, such as
        // 2.0000000001, would round up to 3.
        return if (isIncrease) ceil(discounted - 0.000001).toLong() else floor(discounted + 0.000001).toLong()
    }

    @Composable
    fun drawItems(visibleItems: SnapshotStateList<NavBackStackEntry>, items: List<NavBackStackEntry>) {
        val isInspecting = LocalInspectionMode.current
        items.forEach { item ->
            DisposableEffect(item.lifecycle) {
                // Tracks which items are started; in inspection mode they are shown at once.
                if (isInspecting && item !in visibleItems) {
                    visibleItems.add(item)
                }
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_START && item !in visibleItems) {
                        visibleItems.add(item)
                    }
                    if (event == Lifecycle.Event.ON_STOP) {
                        visibleItems.remove(item)
                    }
                }
                // Lifecycle replays the events up to the current state when an observer is added,
                // so an entry that has already started gets ON_START here.
                item.lifecycle.addObserver(observer)
                // Keyed on item.lifecycle, so the observer is detached and a new one attached
                // whenever an entry's lifecycle object changes.
                onDispose {
                    item.lifecycle.removeObserver(observer)
                }
            }
        }
    }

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
        totalSteps <= 0 || isFinal -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_format, position)
        position == totalSteps -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_last_format)
        position != totalSteps - 1 -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_format, position)
        else -> stringResource(xyz.elmetor.gibmemestrategist.R.string.step_penultimate)
    }

    /** An SKR amount in its base units (6 decimals) with the sign once in front: 2_050_000 is "2.05 SKR". */
    fun formatSkr(amount: Long): String {
        val abs = if (amount < 0) -amount else amount
        val fractional = (abs % 1_000_000).toString().padStart(6, '0').trimEnd('0')
        return (if (amount < 0) "-" else "") + (abs / 1_000_000) + (if (fractional.isEmpty()) "" else ".$fractional") + " SKR"
    }

    /**
     * The tournament details' pay-side choice, called with the caller's composer: [drawChoiceGroup]
     * under [caption], the second side enabled only when [enabled].
     */
    @Suppress("UNCHECKED_CAST")
    fun payButton(caption: String, selected: TokenType, onSelect: Function1<*, *>, enabled: Boolean, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) {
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
        val fraction = if (width > 0f) ((x - start) / width).coerceIn(0f, 1f) else 0f
        return lowerBound + fraction * (upperBound - lowerBound)
    }

    /** [positionToValue] rounded to the nearest whole step (SliderDragAction's other kinds). */
    fun positionToStepValue(start: Float, width: Float, lowerBound: Int, upperBound: Int, x: Float): Float =
        Math.round(positionToValue(start, width, lowerBound, upperBound, x)).toFloat()

    /** A step button of the hour controls (HourSkipControls): [text] in a [width] dp box, tappable while [enabled]. */
    fun ChipButton(text: String, contentDescription: String, enabled: Boolean, onClick: () -> Unit, width: Float, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.animation.composeIn(composer) {
            Box(
                Modifier.width(width.dp).height(32.dp).clickable(enabled = enabled, onClick = onClick)
                    .semantics { this.contentDescription = contentDescription },
                contentAlignment = Alignment.Center,
            ) {
                Text(text, color = if (enabled) AppColors.accent() else AppColors.disabledText(), fontWeight = FontWeight.SemiBold, maxLines = 1)
            }
        }

    /** The selected forecast hour between the step buttons (HourSkipControls), sliding to each new value. */
    @Suppress("UNUSED_PARAMETER")
    fun animateBadge(hour: Int, onHourChange: (Int) -> Unit, maxHour: Int, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.animation.composeIn(composer) {
            AnimatedContent(hour, label = "hour") { shown ->
                Text(stringResource(xyz.elmetor.gibmemestrategist.R.string.predict_hour, shown), color = AppColors.accentText(), fontWeight = FontWeight.SemiBold)
            }
        }
}
