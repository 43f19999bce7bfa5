/*
 * Resolves every colour the screens use from the theme supplied through LocalAppTheme, so each
 * result depends on the theme in force where it is read. Most members are one-line lookups of a
 * single token in that theme's colour set, and many names share one token (primaryAccent backs
 * accent, primary, highlight, iconTint, spinner and others). Each colour is offered in up to three
 * forms: a composable function, a composable property getter, and a plain function that takes a
 * Composer and returns the colour's packed 64 bits as a Long. A few members also read the glow,
 * backdrop or shadow-intensity locals to derive an alpha or to switch colour. The object keeps no
 * state beyond its constants.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.theme.GmsColors
import app.theme.LocalAppTheme
import locals.LocalBackdropAlpha
import locals.LocalGlowAlpha
import locals.LocalShadowIntensity
import app.theme.ThemeMode

object ThemeColors {
    private const val HOUR_SLOT_TIER_TINT = 0.4f
    private const val PAIRING_RED_DARKEN = 0.22f
    const val STANDING_FILL_MIX = 0.55f

    // Brand-letter colors
    val BRAND_LETTER_G = Color(0xFF4575E0)
    /**
     * The three brand-letter colours are fixed values, so unlike every other member they stay the
     * same across themes and light or dark mode.
     */
    val BRAND_LETTER_M = Color(0xFFE55829)
    val BRAND_LETTER_S = Color(0xFF46A12B)

    /**
     * Every lookup reads LocalAppTheme.current at call time, so a composable that uses these picks
     * up a new theme when a different one is provided above it.
     */
    @Composable fun chartLine(): Color = LocalAppTheme.current.colors.chartLine
    @Composable fun chartFill(): Color = LocalAppTheme.current.colors.chartFill
    @Composable fun chartGrid(): Color = LocalAppTheme.current.colors.chartGrid
    @Composable fun chartAxis(): Color = LocalAppTheme.current.colors.chartAxis
    @Composable fun chartLabel(): Color = LocalAppTheme.current.colors.chartLabel
    @Composable fun chartMarker(): Color = LocalAppTheme.current.colors.chartMarker
    @Composable fun chartPeak(): Color = LocalAppTheme.current.colors.chartPeak
    @Composable fun chartTrough(): Color = LocalAppTheme.current.colors.chartTrough
    @Composable fun valueColor(value: Double?): Color = LocalAppTheme.current.colors.valueColor(value)

    // Text colour pulled toward the positive or negative colour; unchanged when the direction is unknown.
    @Composable fun blendedText(isPositive: Boolean?, fraction: Float): Color {
        // With fraction 0 the result is the plain text colour and with 1 it is fully the positive
        // or negative colour; for example, 0.5 gives a mix halfway between text and positive when
        // isPositive is true.
        val base = LocalAppTheme.current.colors.text
        return when (isPositive) {
            null -> base
            true -> lerp(base, LocalAppTheme.current.colors.positive, fraction)
            false -> lerp(base, LocalAppTheme.current.colors.negative, fraction)
        }
    }

    @Composable fun tierColor(tier: Int): Color = LocalAppTheme.current.colors.tierColor(tier)
    @Composable fun surface(): Color = LocalAppTheme.current.colors.surface

    // The gibmeme theme in light mode uses black instead of its accent.
    @Composable fun brandAccent(): Color {
        // Both checks must hold: the gibmeme theme in dark mode, or any other theme in light mode,
        // still returns its own accent.
        val theme = LocalAppTheme.current
        return if (theme.id == "gibmeme" && theme.mode == ThemeMode.LIGHT) Color.Black else theme.colors.accent
    }

    @Composable fun accent(): Color = LocalAppTheme.current.colors.accent
    @Composable fun highlight(): Color = LocalAppTheme.current.colors.highlight
    @Composable fun textSubtle(): Color = LocalAppTheme.current.colors.textSubtle
    /**
     * The local's value is clamped before use, so 1.4 becomes 1 and -0.2 becomes 0, and it
     * replaces the glow token's own alpha rather than scaling it.
     */
    @Composable fun glowFaded(): Color =
        LocalAppTheme.current.colors.glow.copy(alpha = LocalGlowAlpha.current.coerceIn(0f, 1f))
    @Composable fun background(): Color = LocalAppTheme.current.colors.background
    @Composable fun text(): Color = LocalAppTheme.current.colors.text
    @Composable fun glow(): Color = LocalAppTheme.current.colors.glow
    @Composable fun chip(): Color = LocalAppTheme.current.colors.chip
    @Composable fun card(): Color = LocalAppTheme.current.colors.card

    // White text whenever a backdrop alpha is provided.
    @Composable fun textOnBackdrop(): Color {
        // Only whether the local is null matters; any provided alpha, even 0, switches the text to
        // white.
        val backdropAlpha = LocalBackdropAlpha.current
        val text = LocalAppTheme.current.colors.text
        return if (backdropAlpha != null) Color.White else text
    }

    @Composable fun cardBorder(): Color = LocalAppTheme.current.colors.cardBorder
    @Composable fun divider(): Color = LocalAppTheme.current.colors.divider
    @Composable fun textMuted(): Color = LocalAppTheme.current.colors.textMuted
    @Composable fun negative(): Color = LocalAppTheme.current.colors.negative
    @Composable fun positive(): Color = LocalAppTheme.current.colors.positive
    @Composable fun warning(): Color = LocalAppTheme.current.colors.warning
    @Composable fun info(): Color = LocalAppTheme.current.colors.info

    // Shadow alpha is at most 0.2, scaled by the shadow intensity.
    @Composable fun softShadow(): Color {
        // The intensity is clamped to 0..1 before scaling, so 0.5 gives alpha 0.1, while 3 is
        // clamped to 1 and gives 0.2; the shadow token's own alpha is replaced.
        val theme = LocalAppTheme.current
        val alpha = LocalShadowIntensity.current.coerceIn(0f, 1f) * 0.2f
        return theme.colors.shadow.copy(alpha = alpha)
    }

    @Composable fun selection(): Color = LocalAppTheme.current.colors.selection
    @Composable fun overlay(): Color = LocalAppTheme.current.colors.overlay

    // The names the screens read, each one a token of the theme in force.
    val ChipBorder: Color @Composable get() = LocalAppTheme.current.colors.outline
    val ChipSurface: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    val NegativeColor: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    /**
     * The JVM name is needed because this getter would otherwise share the name getTextPrimary
     * with the textPrimary property below, and the two could not both exist on the JVM.
     */
    val TextPrimary: Color @Composable @JvmName("getTextPrimaryToken") get() = LocalAppTheme.current.colors.textPrimary
    val WarningPitColor: Color @Composable get() = LocalAppTheme.current.colors.stateWarning
    /**
     * This property reads primaryAccent, while the accent() function above reads the separate
     * accent token, so the two can differ within one theme.
     */
    val accent: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    fun accent(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()

    /** The selected container colour that app.wallet.Helpers.sizeOfLong reads. */
    fun resolveColor(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val accentColor: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    @Composable fun accentColor(): Color = LocalAppTheme.current.colors.primaryAccent
    fun accentTextColor(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val activeBorderColor: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    val activeTextColor: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val amountText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    /**
     * The property reads surfaceBase, while background() above reads the background token, so a
     * change to one token does not move both names.
     */
    val background: Color @Composable get() = LocalAppTheme.current.colors.surfaceBase
    fun badgeAccent(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val badgeBackground: Color @Composable get() = LocalAppTheme.current.colors.surfaceHighlight
    fun badgeBackground(composer: Composer): Long = colorsOf(composer).surfaceHighlight.packed()
    val badgeText: Color @Composable get() = LocalAppTheme.current.colors.onAccent
    fun bodyText(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    val border: Color @Composable get() = LocalAppTheme.current.colors.outline
    fun border(composer: Composer): Long = colorsOf(composer).outline.packed()
    @Composable fun borderColor(): Color = LocalAppTheme.current.colors.outline
    val bronze: Color @Composable get() = LocalAppTheme.current.colors.medalBronze
    @Composable fun bronze(): Color = LocalAppTheme.current.colors.medalBronze
    fun bronze(composer: Composer): Long = colorsOf(composer).medalBronze.packed()
    @Composable fun buttonBorderColor(): Color = LocalAppTheme.current.colors.outline
    @Composable fun captionColor(): Color = LocalAppTheme.current.colors.textSecondary
    fun captionColor(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    val cardBackground: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    @Composable fun cellColor(): Color = LocalAppTheme.current.colors.surfaceRaised
    fun checkMarkColor(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    fun chipContainer(composer: Composer): Long = colorsOf(composer).surfaceRaised.packed()
    fun chipSelectedLabel(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val completed: Color @Composable get() = LocalAppTheme.current.colors.stateSuccess
    @Composable fun contentColor(): Color = LocalAppTheme.current.colors.textPrimary
    val danger: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    val dateColor: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    val diamond: Color @Composable get() = LocalAppTheme.current.colors.tierDiamond
    @Composable fun dimmedTextColor(): Color = LocalAppTheme.current.colors.textSecondary
    @Composable fun dimmedValueColor(): Color = LocalAppTheme.current.colors.textSecondary
    val disabled: Color @Composable get() = LocalAppTheme.current.colors.textDisabled
    fun disabled(composer: Composer): Long = colorsOf(composer).textDisabled.packed()
    /**
     * The property reads outlineVariant, whereas divider() reads the divider token and
     * dividerColor(composer) matches the property.
     */
    val divider: Color @Composable get() = LocalAppTheme.current.colors.outlineVariant
    fun dividerColor(composer: Composer): Long = colorsOf(composer).outlineVariant.packed()
    fun emphasisColor(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    val error: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    @Composable fun error(): Color = LocalAppTheme.current.colors.stateDanger
    fun getPrimary(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val gold: Color @Composable get() = LocalAppTheme.current.colors.medalGold
    @Composable fun gold(): Color = LocalAppTheme.current.colors.medalGold
    fun gold(composer: Composer): Long = colorsOf(composer).medalGold.packed()
    val golden: Color @Composable get() = LocalAppTheme.current.colors.medalGold
    val gradeE: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    val gradeSPlus: Color @Composable get() = LocalAppTheme.current.colors.tierDiamond
    @Composable fun headingColor(): Color = LocalAppTheme.current.colors.textPrimary
    fun headingColor(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    /**
     * The property and highlight(composer) read primaryAccent, but highlight() above reads the
     * theme's highlight token.
     */
    val highlight: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    fun highlight(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    @Composable fun highlightColor(): Color = LocalAppTheme.current.colors.primaryAccent
    @Composable fun hintColor(): Color = LocalAppTheme.current.colors.textMuted
    val iconTint: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    fun iconTint(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    @Composable fun inProgress(): Color = LocalAppTheme.current.colors.primaryAccent
    val info: Color @Composable get() = LocalAppTheme.current.colors.stateInfo
    fun labelText(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    val levelText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val muted: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    val mutedColor: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    @Composable fun mutedForeground(): Color = LocalAppTheme.current.colors.textSecondary
    val mutedText: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    @Composable fun mutedTextColor(): Color = LocalAppTheme.current.colors.textMuted
    /**
     * The property reads stateDanger, while negative() above reads the negative token; blendedText
     * also uses the negative token.
     */
    val negative: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    val neutral: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    val onSurface: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    @Composable fun onSurface(): Color = LocalAppTheme.current.colors.textPrimary
    val outline: Color @Composable get() = LocalAppTheme.current.colors.outline
    @Composable fun outline(): Color = LocalAppTheme.current.colors.outline
    @Composable fun panelColor(): Color = LocalAppTheme.current.colors.surfaceRaised
    val pending: Color @Composable get() = LocalAppTheme.current.colors.stateCaution
    val placeholder: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    @Composable fun plain(): Color = LocalAppTheme.current.colors.textPrimary
    val platinum: Color @Composable get() = LocalAppTheme.current.colors.tierPlatinum
    /**
     * The property and positive(composer) read stateSuccess, while positive() above and
     * blendedText read the positive token.
     */
    val positive: Color @Composable get() = LocalAppTheme.current.colors.stateSuccess
    fun positive(composer: Composer): Long = colorsOf(composer).stateSuccess.packed()
    val primary: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    @Composable fun primary(): Color = LocalAppTheme.current.colors.primaryAccent
    val primaryText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    fun primaryText(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    fun primaryTextColor(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    val rarityCommon: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    val rarityUncommon: Color @Composable get() = LocalAppTheme.current.colors.stateSuccess
    @Composable fun rowColor(): Color = LocalAppTheme.current.colors.surfaceOverlay
    val secondary: Color @Composable get() = LocalAppTheme.current.colors.secondaryAccent
    @Composable fun secondary(): Color = LocalAppTheme.current.colors.secondaryAccent
    fun secondary(composer: Composer): Long = colorsOf(composer).secondaryAccent.packed()
    val secondaryAccent: Color @Composable get() = LocalAppTheme.current.colors.secondaryAccent
    val secondaryText: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    fun secondaryText(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    @Composable fun secondaryTextColor(): Color = LocalAppTheme.current.colors.textSecondary
    fun secondaryTextColor(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    val selectedBackground: Color @Composable get() = LocalAppTheme.current.colors.accentTint
    val selectedBorder: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    val selectedText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    @Composable fun shadeColor(): Color = LocalAppTheme.current.colors.surfaceOverlay
    val silver: Color @Composable get() = LocalAppTheme.current.colors.medalSilver
    @Composable fun silver(): Color = LocalAppTheme.current.colors.medalSilver
    fun silver(composer: Composer): Long = colorsOf(composer).medalSilver.packed()
    val spinner: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    val statLabelColor: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    val success: Color @Composable get() = LocalAppTheme.current.colors.stateSuccess
    val suffix: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    /**
     * The property reads surfaceRaised, while surface() above reads the surface token.
     */
    val surface: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    @Composable fun surfaceVariant(): Color = LocalAppTheme.current.colors.surfaceOverlay
    /**
     * The property reads textPrimary, while text() above reads the text token, the same one
     * blendedText and textOnBackdrop start from.
     */
    val text: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    @Composable fun textColor(): Color = LocalAppTheme.current.colors.textPrimary
    fun textColor(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    val textFaint: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    fun textLabel(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    val textMuted: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    fun textMuted(composer: Composer): Long = colorsOf(composer).textMuted.packed()
    val textPrimary: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    @Composable fun textPrimary(): Color = LocalAppTheme.current.colors.textPrimary
    fun textPrimary(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    val textSecondary: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    @Composable fun textSecondary(): Color = LocalAppTheme.current.colors.textSecondary
    fun textSecondary(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    fun textValue(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    val title: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val titleColor: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    fun topGradeColor(composer: Composer): Long = colorsOf(composer).medalGold.packed()
    val track: Color @Composable get() = LocalAppTheme.current.colors.surfaceOverlay
    val valueText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val warnColor: Color @Composable get() = LocalAppTheme.current.colors.stateWarning
    /**
     * This form reads stateWarning, like warnColor and WarningPitColor, while warning() above
     * reads the warning token.
     */
    fun warning(composer: Composer): Long = colorsOf(composer).stateWarning.packed()
    @Composable fun you(): Color = LocalAppTheme.current.colors.secondaryAccent

    /**
     * Despite its name, this returns a single colour, textPrimary, and does not return the colour
     * set.
     */
    @Composable fun colors(): Color = LocalAppTheme.current.colors.textPrimary
    @Composable fun valueColor(): Color = LocalAppTheme.current.colors.textPrimary
    /**
     * It makes the same value-dependent choice as valueColor(value), handed on in packed form.
     */
    fun power(value: Double?, composer: Composer): Long = colorsOf(composer).valueColor(value).packed()
    fun base(dimens: ThemeDimens, composer: Composer): Long = packedSp(standardSizes.body)
    @Composable fun buttonColor(): Color = LocalAppTheme.current.colors.primaryAccent
    /**
     * The property and valueColor() ignore any value and give textPrimary; only the forms that
     * take a value pass it to the colour set's valueColor.
     */
    val valueColor: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    /**
     * This gives the same colour as valueColor(change).
     */
    @Composable fun changeColor(change: Double?): Color = LocalAppTheme.current.colors.valueColor(change)
    fun valueColor(value: Double?, composer: Composer): Long = colorsOf(composer).valueColor(value).packed()

    // The forms that take the composer as their argument (called from decompiled composables) read
    // the same theme local and hand the colour on as its packed value.
    @OptIn(InternalComposeApi::class)
    private fun colorsOf(composer: Composer): GmsColors = composer.consume(LocalAppTheme).colors

    /**
     * Color.value is the unsigned 64-bit packed form of the colour, and toLong keeps those bits
     * unchanged, so a negative Long is normal; converting it back with toULong and wrapping it as
     * a Color restores the same colour.
     */
    private fun Color.packed(): Long = value.toLong()
}
