/*
 * Draws the settings route as one scrolling column that reads MainViewModel's uiState and sends
 * each change back through that view model's setting actions. Every chip, swatch and switch shows
 * its selection by comparing its option with the collected state, so a choice is marked only once
 * the view model's state reflects it. The layout section needs the main view model and the debug
 * section needs the wallet view model; without them, those sections are left out. While the
 * dev-tools flag is set, the dev tools screen is drawn instead of the column.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.LegendKind
import app.compose.screen.DispatchingFunctionAdapter
import app.theme.PaletteCatalog
import app.theme.ThemeMode
import app.wallet.WalletViewModel
import app.wallet.devToolsScreen
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppFontWeights
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * The settings route's body: appearance (palette, light/dark, the accent override of that pair,
 * bold text, owned tint and top-bar opacity) and the app language, each change made through the
 * settings view model, which applies it to the theme at once and saves it; with the main view
 * model, the layout section, whose changes to the screens' order it saves.
 */
@Composable
fun SettingsScreen(viewModel: MainViewModel, main: TensorSniperViewModel2? = null, tools: WalletViewModel? = null) {
    // Every comparison below reads this collected value, so each uiState emission recomposes the
    // screen and moves the markings to the new choice.
    val ui by viewModel.uiState.collectAsState()
    // The debug section's dev tools stand in place of the settings until their back arrow.
    var devTools by remember { mutableStateOf(false) }
    // The early return leaves the whole column uncomposed. Only the dev-tools chip raises the
    // flag, and that chip is drawn only when tools is non-null.
    if (devTools && tools != null) return devToolsScreen(onBack = { devTools = false }, viewModel = tools)
    Column(
        modifier = Modifier.fillMaxSize().background(ThemeColors.background).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(stringResource(R.string.settings_appearance_title), color = ThemeColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        SettingLabel(stringResource(R.string.settings_color_scheme))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            viewModel.themes.forEach { palette ->
                SettingChip(palette.displayName, palette.id == ui.themePaletteId) { viewModel.selectPalette(palette.id) }
            }
        }
        SettingLabel(stringResource(R.string.settings_mode_title))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SettingChip(stringResource(R.string.settings_mode_light), ui.themeMode == ThemeMode.LIGHT) { viewModel.setThemeMode(ThemeMode.LIGHT) }
            SettingChip(stringResource(R.string.settings_mode_dark), ui.themeMode == ThemeMode.DARK) { viewModel.setThemeMode(ThemeMode.DARK) }
        }
        // The swatches the current palette offers for the current mode; the chosen one is ringed.
        val accentTitle = stringResource(R.string.settings_accent_title)
        SettingLabel(accentTitle)
        // A stored palette id that matches none of viewModel.themes falls back to the catalog's
        // first palette, so the swatch row still has presets to draw.
        val palette = viewModel.themes.firstOrNull { it.id == ui.themePaletteId } ?: PaletteCatalog.palettes.first()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            palette.getAccentPresets(ui.themeMode).forEachIndexed { index, color ->
                val chosen = color == ui.accentOverride
                // A swatch is ringed only when it equals accentOverride, so with no override, or
                // one outside these presets, none is ringed. Its description numbers it from 1, so
                // the third swatch reads as the accent title followed by 3.
                Row(
                    Modifier.size(28.dp).background(color, CircleShape)
                        .border(if (chosen) 3.dp else 1.dp, if (chosen) ThemeColors.textPrimary else ThemeColors.textMuted, CircleShape)
                        .semantics { contentDescription = "$accentTitle ${index + 1}" }
                        .clickable { viewModel.setAccentOverride(color) },
                ) {}
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight makes the label take the row's spare width, which pushes the switch to
            // the row's end.
            SettingLabel(stringResource(R.string.settings_bold_title), Modifier.weight(1f))
            Switch(checked = ui.fontsBold, onCheckedChange = { viewModel.setFontsBold(it) })
        }
        SettingLabel(stringResource(R.string.settings_tint_title))
        // This handler differs from the opacity slider's below only by its second argument: 1 here
        // and 0 there.
        Slider(value = ui.ownedTintAmount, onValueChange = SliderChangeHandler(viewModel, 1))
        SettingLabel(stringResource(R.string.settings_opacity_title))
        Slider(value = ui.topBarOpacity, onValueChange = SliderChangeHandler(viewModel, 0))

        // The layout section (settingsSectionContent): one order for every screen, the legend's place, and the order's arrows.
        if (main != null) {
            val layout by main.mutableUiState.collectAsState()
            // The state holder is remembered once and given the latest ui on every recomposition.
            // The section therefore gets a stable object that still holds the current value.
            val holder = remember { mutableStateOf(ui) }.apply { value = ui }
            // The shared-order switch and the list body's arrows as the first commit's function references (adapter cases 10 and 9).
            val unify = remember(main) { DispatchingFunctionAdapter(1, main, TensorSniperViewModel2::class.java, "setBusy", "setBusy(Z)V", 0, 10) }
            // It is rebuilt only when main changes. The list arrows below call it with -1 for up
            // and 1 for down.
            val moveBody = remember(main) { DispatchingFunctionAdapter(1, main, TensorSniperViewModel2::class.java, "moveListBody", "moveListBody(I)V", 0, 9) }
            // The call builds the section and the trailing () draws it at once. The block-move
            // callback casts its id to LegendKind and its delta to Int before handing them to
            // moveBlock.
            settingsSectionContent(
                layout, { unify(it) }, viewModel, holder,
                { id, delta -> main.moveBlock(id as LegendKind, delta as Int) },
                { up -> moveBody(if (up) -1 else 1) },
            )()
            // One order for every screen while a screen keeps its own: confirmed first.
            if (main.unifyConfirm.collectAsState().value) {
                // Dismissing the dialog and either button all clear unifyConfirm, which hides it.
                // Only the confirm button also calls setBusy(true).
                AlertDialog(
                    onDismissRequest = { main.unifyConfirm.value = false },
                    title = { Text(stringResource(R.string.settings_order_title)) },
                    confirmButton = { TextButton(onClick = { main.unifyConfirm.value = false; main.setBusy(true) }) { Text(stringResource(R.string.market_confirm)) } },
                    dismissButton = { TextButton(onClick = { main.unifyConfirm.value = false }) { Text(stringResource(R.string.announcement_dismiss)) } },
                )
            }
        }

        if (tools != null) {
            Text(stringResource(R.string.debug_section_title), color = ThemeColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            // This chip is never drawn as selected. Tapping it sets the flag, and on the next
            // composition the early return above shows the tools screen.
            SettingChip("DEV - TOOLS", false) { devTools = true }
        }

        Text(stringResource(R.string.settings_language), color = ThemeColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        // Each language is a (tag, name) pair. Its chip is marked when the tag equals
        // ui.currentLocale, and it spans the full width.
        viewModel.languages.forEach { (tag, name) ->
            SettingChip(name, tag == ui.currentLocale, Modifier.fillMaxWidth()) { viewModel.selectLanguage(tag) }
        }
    }
}

@Composable
private fun SettingLabel(text: String, modifier: Modifier = Modifier) {
    // The modifier lets a caller size the label, as the bold row does with a weight.
    Text(text, modifier = modifier, color = ThemeColors.textMuted, fontSize = 13.sp)
}

@Composable
private fun SettingChip(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The selected flag changes the background, border, text colour and font weight together, so a
    // marked chip differs in all four.
    Text(
        text = text,
        modifier = modifier
            .background(if (selected) ThemeColors.surface else ThemeColors.background)
            .border(1.dp, if (selected) ThemeColors.accent else ThemeColors.textMuted)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (selected) ThemeColors.textPrimary else ThemeColors.textMuted,
        fontSize = 13.sp,
        fontWeight = if (selected) AppFontWeights.selected() else AppFontWeights.regular(currentComposer),
    )
}
