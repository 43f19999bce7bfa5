/*
 * Maps the colour and text-size names the screens use onto the theme: colours onto tokens of the
 * GmsColors in LocalAppTheme, and sizes onto the GmsSizes from GmsTheme.getStandardSizes().
 * Nothing is cached, and every member reads its token on each call. A colour comes in one of three
 * forms: a @Composable property, a @Composable function returning Color, or a plain function that
 * takes the caller's Composer, reads the theme through colorsOf and returns the colour packed into
 * a Long by packed(). Many names resolve to the same token, so a colour change belongs in
 * GmsColors rather than in one name here. scoreColor and cardFill derive a colour from a value
 * instead of naming one.
 */
package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.GmsColors
import app.theme.GmsSizes
import app.theme.GmsTheme
import app.theme.LocalAppTheme

/**
 * The colours and text sizes the screens name on AppColors. Colours are tokens of the theme in
 * force (LocalAppTheme); the forms that take the composer hand the colour on as its packed value.
 * Text sizes (sp) are the theme's standard sizes: body 14, secondary 12, meta 10, hero 18.
 * AppColors.java, the compiled theme-size getters of R8's theme object that nothing calls, stays out
 * of the build.
 */
object AppColors {
    val accent: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    @Composable fun accent(): Color = LocalAppTheme.current.colors.primaryAccent
    /**
     * Reads the theme through the composer it is given, so the result is the theme in force at
     * that composer's current point in composition; the Long holds packed() bits, not an ARGB Int.
     */
    fun accent(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    fun accentColor(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val accentContainer: Color @Composable get() = LocalAppTheme.current.colors.accentTint
    /**
     * copy sets alpha rather than scaling it, so an opaque accent and a half-transparent one both
     * come out at alpha 0.38, with the accent's red, green and blue kept.
     */
    @Composable fun accentDisabled(): Color = LocalAppTheme.current.colors.primaryAccent.copy(alpha = 0.38f)
    @Composable fun accentText(): Color = LocalAppTheme.current.colors.primaryAccent
    @Composable fun active(): Color = LocalAppTheme.current.colors.primaryAccent
    @Composable fun alert(): Color = LocalAppTheme.current.colors.stateDanger
    fun alert(composer: Composer): Long = colorsOf(composer).stateDanger.packed()
    fun attention(composer: Composer): Long = colorsOf(composer).stateWarning.packed()
    val background: Color @Composable get() = LocalAppTheme.current.colors.surfaceBase
    fun background(composer: Composer): Long = colorsOf(composer).surfaceBase.packed()
    @Composable fun badgeBackground(): Color = LocalAppTheme.current.colors.surfaceHighlight
    @Composable fun badgeBorder(): Color = LocalAppTheme.current.colors.outline
    val body: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val border: Color @Composable get() = LocalAppTheme.current.colors.outline
    val borderColor: Color @Composable get() = LocalAppTheme.current.colors.outline
    /**
     * Enabled buttons pair primaryAccent with onAccent; the disabled pair just below switches to
     * surfaceOverlay and textDisabled.
     */
    val buttonContainer: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    val buttonContent: Color @Composable get() = LocalAppTheme.current.colors.onAccent
    val buttonDisabledContainer: Color @Composable get() = LocalAppTheme.current.colors.surfaceOverlay
    val buttonDisabledContent: Color @Composable get() = LocalAppTheme.current.colors.textDisabled
    @Composable fun cardBackground(): Color = LocalAppTheme.current.colors.surfaceRaised
    fun cardBackground(composer: Composer): Long = colorsOf(composer).surfaceRaised.packed()
    val chipBackground: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    fun chipBackground(composer: Composer): Long = colorsOf(composer).surfaceRaised.packed()
    fun chipBorder(composer: Composer): Long = colorsOf(composer).outline.packed()
    fun chipSelectedBackground(composer: Composer): Long = colorsOf(composer).accentTint.packed()
    fun chipSelectedBorder(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val cursor: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    /**
     * dangerBright reads glowError, a separate token from the stateDanger behind error, alert,
     * falling and loss.
     */
    val dangerBright: Color @Composable get() = LocalAppTheme.current.colors.glowError
    @Composable fun defaultPrice(): Color = LocalAppTheme.current.colors.textPrimary
    val dialogTitle: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val diamond: Color @Composable get() = LocalAppTheme.current.colors.tierDiamond
    @Composable fun diamondPrice(): Color = LocalAppTheme.current.colors.tierDiamond
    @Composable fun disabled(): Color = LocalAppTheme.current.colors.textDisabled
    @Composable fun disabledText(): Color = LocalAppTheme.current.colors.textDisabled
    fun disabledText(composer: Composer): Long = colorsOf(composer).textDisabled.packed()
    /**
     * divider reads outlineVariant, while dividerHighlight reads the outline token that border,
     * fieldBorder and the badge and option borders also use.
     */
    val divider: Color @Composable get() = LocalAppTheme.current.colors.outlineVariant
    val dividerHighlight: Color @Composable get() = LocalAppTheme.current.colors.outline
    val emphasis: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val error: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    fun error(composer: Composer): Long = colorsOf(composer).stateDanger.packed()
    val errorText: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    val excludedLabel: Color @Composable get() = LocalAppTheme.current.colors.textDisabled
    val falling: Color @Composable get() = LocalAppTheme.current.colors.stateDanger
    val fieldBackground: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    val fieldBorder: Color @Composable get() = LocalAppTheme.current.colors.outline
    @Composable fun freePrice(): Color = LocalAppTheme.current.colors.stateSuccess
    /**
     * Without the JVM name this would clash with the getter of the textPrimary property, because
     * both are composable and both would compile to getTextPrimary with the appended Composer and
     * Int parameters. Kotlin callers still call getTextPrimary(), and Java sees
     * getTextPrimaryColor.
     */
    @JvmName("getTextPrimaryColor")
    @Composable fun getTextPrimary(): Color = LocalAppTheme.current.colors.textPrimary
    val glow: Color @Composable get() = LocalAppTheme.current.colors.brandCyanGlow
    val gold: Color @Composable get() = LocalAppTheme.current.colors.medalGold
    @Composable fun goldenPrice(): Color = LocalAppTheme.current.colors.medalGold
    val headline: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val highlight: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    fun highlight(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    @Composable fun highlightColor(): Color = LocalAppTheme.current.colors.primaryAccent
    val hint: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    fun hintColor(composer: Composer): Long = colorsOf(composer).textMuted.packed()
    val hintText: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    @Composable fun iconTint(): Color = LocalAppTheme.current.colors.primaryAccent
    @Composable fun idle(): Color = LocalAppTheme.current.colors.textMuted
    val includedLabel: Color @Composable get() = LocalAppTheme.current.colors.stateSuccess
    val inputText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val label: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    @Composable fun labelTextColor(): Color = LocalAppTheme.current.colors.textSecondary
    fun link(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    fun loss(composer: Composer): Long = colorsOf(composer).stateDanger.packed()
    val muted: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    @Composable fun muted(): Color = LocalAppTheme.current.colors.textMuted
    fun muted(composer: Composer): Long = colorsOf(composer).textMuted.packed()
    val navBarBackground: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    val navItemActive: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    val navItemInactive: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    val neutral: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    fun noteColor(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    @Composable fun onAccent(): Color = LocalAppTheme.current.colors.onAccent
    val onSurface: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val onSurfaceVariant: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    @Composable fun optionBorder(): Color = LocalAppTheme.current.colors.outline
    val outline: Color @Composable get() = LocalAppTheme.current.colors.outline
    @Composable fun outline(): Color = LocalAppTheme.current.colors.outline
    fun outline(composer: Composer): Long = colorsOf(composer).outline.packed()
    val outlinedContent: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    val outlinedDisabledContent: Color @Composable get() = LocalAppTheme.current.colors.textDisabled
    @Composable fun overlayColor(): Color = LocalAppTheme.current.colors.scrim
    val platinum: Color @Composable get() = LocalAppTheme.current.colors.tierPlatinum
    @Composable fun platinumPrice(): Color = LocalAppTheme.current.colors.tierPlatinum
    val positionSecond: Color @Composable get() = LocalAppTheme.current.colors.medalSilver
    @Composable fun premiumPrice(): Color = LocalAppTheme.current.colors.badgePurple
    @Composable fun primary(): Color = LocalAppTheme.current.colors.primaryAccent
    fun primaryText(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    /**
     * rising and falling, like win and loss, map to stateSuccess and stateDanger; neutral uses
     * textMuted.
     */
    val rising: Color @Composable get() = LocalAppTheme.current.colors.stateSuccess
    fun rowHighlight(composer: Composer): Long = colorsOf(composer).accentTint.packed()
    val searchBackground: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    val searchBorder: Color @Composable get() = LocalAppTheme.current.colors.outline
    val searchHint: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    val searchText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    val secondaryLight: Color @Composable get() = LocalAppTheme.current.colors.secondaryAccent
    fun secondaryText(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    fun secondaryTextColor(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    fun sectionLabel(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    @Composable fun selectedBackground(): Color = LocalAppTheme.current.colors.accentTint
    fun selectedBackground(composer: Composer): Long = colorsOf(composer).accentTint.packed()
    val selectedBorder: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    fun selectedBorder(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    fun selectedOutline(composer: Composer): Long = colorsOf(composer).primaryAccent.packed()
    val selectedText: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    @Composable fun selectedText(): Color = LocalAppTheme.current.colors.textPrimary
    val sliderAccent: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    fun subtle(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    val subtleText: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    val success: Color @Composable get() = LocalAppTheme.current.colors.stateSuccess
    @Composable fun success(): Color = LocalAppTheme.current.colors.stateSuccess
    fun success(composer: Composer): Long = colorsOf(composer).stateSuccess.packed()
    val surface: Color @Composable get() = LocalAppTheme.current.colors.surfaceRaised
    fun surface(composer: Composer): Long = colorsOf(composer).surfaceRaised.packed()
    @Composable fun surfaceColor(): Color = LocalAppTheme.current.colors.surfaceRaised
    val surfaceVariant: Color @Composable get() = LocalAppTheme.current.colors.surfaceOverlay
    /**
     * The tertiary names (tertiaryTextColor, textTertiary) resolve to textSecondary, so they
     * render exactly like the secondary names.
     */
    fun tertiaryTextColor(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    fun textColor(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    fun textColorSecondary(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    val textMuted: Color @Composable get() = LocalAppTheme.current.colors.textMuted
    fun textMuted(composer: Composer): Long = colorsOf(composer).textMuted.packed()
    fun textNote(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    fun textPlaceholder(composer: Composer): Long = colorsOf(composer).textMuted.packed()
    val textPrimary: Color @Composable get() = LocalAppTheme.current.colors.textPrimary
    @Composable fun textPrimary(): Color = LocalAppTheme.current.colors.textPrimary
    fun textPrimary(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    @Composable fun textPrimaryDisabled(): Color = LocalAppTheme.current.colors.textDisabled
    val textSecondary: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    @Composable fun textSecondary(): Color = LocalAppTheme.current.colors.textSecondary
    fun textSecondary(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    @Composable fun textSecondaryDisabled(): Color = LocalAppTheme.current.colors.textDisabled
    val textTertiary: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    val tierSliderAccent: Color @Composable get() = LocalAppTheme.current.colors.primaryAccent
    fun titleColor(composer: Composer): Long = colorsOf(composer).textPrimary.packed()
    val unselectedBorder: Color @Composable get() = LocalAppTheme.current.colors.outline
    val unselectedText: Color @Composable get() = LocalAppTheme.current.colors.textSecondary
    fun unselectedText(composer: Composer): Long = colorsOf(composer).textSecondary.packed()
    @Composable fun valueTextColor(): Color = LocalAppTheme.current.colors.textPrimary
    val warning: Color @Composable get() = LocalAppTheme.current.colors.stateWarning
    fun warning(composer: Composer): Long = colorsOf(composer).stateWarning.packed()
    /**
     * warningBright reads stateOverflow, not the stateWarning behind warning and attention.
     */
    val warningBright: Color @Composable get() = LocalAppTheme.current.colors.stateOverflow
    fun win(composer: Composer): Long = colorsOf(composer).stateSuccess.packed()

    /**
     * Reads the colours once, then takes the first threshold the score reaches, from the top down.
     */
    @Composable fun scoreColor(score: Double): Color {
        // A score out of ten: good from 7, fair from 4, poor below.
        val colors = LocalAppTheme.current.colors
        // Scores above ten still give success; negative scores and NaN, for which every comparison
        // is false, fall through to danger.
        return when {
            // Exactly 7.0 is success, while 6.99 drops to the next branch.
            score >= 7.0 -> colors.stateSuccess
            // Anything from 4.0 up to just under 7.0, for example 5.5, gives warning.
            score >= 4.0 -> colors.stateWarning
            else -> colors.stateDanger
        }
    }

    /**
     * A getter, not a stored field: GmsTheme.getStandardSizes() is called on every read. None of
     * the size members reads LocalAppTheme, so each returns the same number whichever theme is in
     * force.
     */
    private val sizes: GmsSizes get() = GmsTheme.getStandardSizes()

    /**
     * The same number comes as an Int of sp (this property, bodyTextSize) or as a TextUnit
     * (bodyFontSize()); a caller turning the Int into a TextUnit applies .sp itself.
     */
    val bodyFontSize: Int get() = sizes.body
    fun bodyFontSize(): TextUnit = sizes.body.sp
    fun bodyTextSize(): Int = sizes.body
    /**
     * The composer argument is not read, so this returns exactly what bodyTextSize() does; the
     * same holds for every Composer-taking size member below.
     */
    fun bodyTextSize(composer: Composer): Int = sizes.body
    fun buttonTextSize(composer: Composer): Int = sizes.body
    fun captionSize(): Int = sizes.secondary
    fun headerTextSize(composer: Composer): Int = sizes.secondary
    fun hintTextSize(composer: Composer): Int = sizes.secondary
    fun labelFontSize(): TextUnit = sizes.secondary.sp
    fun noteFontSize(): TextUnit = sizes.secondary.sp
    fun noteTextSize(composer: Composer): Int = sizes.secondary
    /**
     * smallFontSize gives the meta size, smaller than the secondary size that captionSize and the
     * label and note sizes use.
     */
    val smallFontSize: Int get() = sizes.meta
    fun textSize(composer: Composer): Int = sizes.body
    val textSizeSp: Int get() = sizes.body
    /**
     * The title size is the hero size, and this is the only member here that reaches it.
     */
    fun titleFontSize(): TextUnit = sizes.hero.sp

    /** A pairing card's fill: the card colour tinted by [pulse] toward the win, loss or (undecided) accent colour. */
    fun cardFill(outcome: Boolean?, pulse: Float, composer: Composer): Long {
        // Read once, so the base card colour and whichever tint is chosen come from the same
        // theme.
        val colors = colorsOf(composer)
        // A when over Boolean? that covers true, false and null is exhaustive, so no else branch
        // is needed.
        val tint = when (outcome) {
            true -> colors.positive
            false -> colors.negative
            null -> colors.primaryAccent
        }
        // pulse is scaled to a quarter before mixing. Pulse 1 moves 25% of the way from the card
        // colour to the tint, pulse 0.5 moves 12.5%, and pulse 0 leaves the card colour; the mix
        // is then packed like the other Composer forms.
        return androidx.compose.ui.graphics.lerp(colors.card, tint, pulse * 0.25f).packed()
    }

    /**
     * consume is marked InternalComposeApi, so calling it needs this opt-in. Reading the local
     * through a passed composer is what lets the Long-returning forms be plain, non-composable
     * functions.
     */
    @OptIn(InternalComposeApi::class)
    private fun colorsOf(composer: Composer): GmsColors = composer.consume(LocalAppTheme).colors

    /**
     * Color.value is a ULong; toLong keeps all 64 bits and only reinterprets the sign, so a caller
     * gets the colour back with Color(packed.toULong()).
     */
    private fun Color.packed(): Long = value.toLong()
}
