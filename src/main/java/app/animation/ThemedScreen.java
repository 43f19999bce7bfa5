/*
 * Renders themed content from the TensorSniperViewModel2 held by the current ViewModelStoreOwner.
 * renderThemed reads the view model's gms flows, builds a color scheme and five text styles from
 * the current ThemeConfig, and provides seven of the ten structural-equality locals declared here.
 * It then composes a ContentRenderer that receives the scheme, the typography and the theme state
 * itself. Outside edit mode it also registers a side effect that ties the Android view to the
 * enabled, loading and theme states. Every group it opens is closed in nested order, and the
 * restart group lets the composer re-run it with the caller's change bits.
 */
package app.animation;

import android.view.View;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.compose.ComposeDriver;
import app.compose.ComposeEffects;
import androidx.compose.runtime.Composer;
import app.compose.ComposerImpl;
import app.compose.EqualityPolicy;
import androidx.compose.runtime.MutableState;
import app.compose.ProvidableLocal;
import app.compose.ProvidedValue;
import app.compose.RecomposeScope;
import androidx.compose.runtime.State;
import app.compose.StaticProvidableLocal;

import app.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import app.lambdas.ComposableBlock;
import app.lambdas.ComposableLambdas;

import app.nestedscroll.AppColorScheme;
import app.nestedscroll.ColorSchemes;
import app.nestedscroll.ContentRenderer;
import app.nestedscroll.WeightWidth;

import app.platform.AndroidLocals;

import app.text.TextStyleParams;

import app.theme.ThemeConfig;
import app.theme.ThemeMode;

import app.tokens.DarkColorTokens;

import app.wallet.ComposableRouter;
import app.wallet.SideEffectAction;

import app.ui2.TensorSniperViewModel2;

import app.ui4.KeyEventUtils;
import app.ui.compose2.ViewModelStoreUtils;

public abstract class ThemedScreen {

    /**
     * Its default comes from ConstantSupplier.DEFAULT_CONTENT, and renderThemed provides the
     * current ThemeConfig in its place.
     */
    public static final ProvidableLocal DEFAULT_STYLE_A = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.DEFAULT_CONTENT);

    /**
     * renderThemed provides the loading state's Boolean here, and FALSE_SUPPLIER supplies the
     * default.
     */
    public static final ProvidableLocal DEFAULT_STYLE_B = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.FALSE_SUPPLIER);

    /**
     * renderThemed does not provide this local, and neither does it provide DEFAULT_STYLE_D or
     * DEFAULT_STYLE_I.
     */
    public static final ProvidableLocal DEFAULT_STYLE_C = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.EMPTY_PADDING);
    public static final ProvidableLocal DEFAULT_STYLE_D = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.EMPTY_EFFECTS);
    /**
     * renderThemed provides statusMessageState's value here, cast to Boolean.
     */
    public static final ProvidableLocal DEFAULT_STYLE_E = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.DISABLED_SUPPLIER);
    /**
     * F and G both receive the float from errorValueState, so they always carry the same value
     * inside renderThemed.
     */
    public static final ProvidableLocal DEFAULT_STYLE_F = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.DEFAULT_SIZE);
    public static final ProvidableLocal DEFAULT_STYLE_G = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.UNIT_SCALE);
    /**
     * renderThemed provides the download progress as a float here.
     */
    public static final ProvidableLocal DEFAULT_STYLE_H = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.FULL_SCALE);
    public static final ProvidableLocal DEFAULT_STYLE_I = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.NULL_SUPPLIER);
    /**
     * renderThemed provides the gms mode state's value, converted to a float, here.
     */
    public static final ProvidableLocal DEFAULT_STYLE_J = new ProvidableLocal(EqualityPolicy.STRUCTURAL, ConstantSupplier.ZERO_SIZE);

    /**
     * changed carries the caller's change bits. The whole body runs between startRestartGroup and
     * endRestartGroup so that the recorded scope can call it again.
     */
    public static final void renderThemed(Composer composer, int changed) {
        // content is read only to decide whether this call may be skipped.
        ComposableBlock content = api.Marker.secondMarker;
        ComposerImpl c2 = (ComposerImpl) composer;
        c2.startRestartGroup(683110629);
        // When bits 1 to 3 of changed (mask 0xe) are empty, the composer's changed(content) check
        // decides: 4 if content changed, 2 if not. Example: with changed 0 and an unchanged
        // content, dirty becomes 2.
        int dirty = (changed & 0xe) == 0 ? (c2.changed(content) ? 4 : 2) | changed : changed;
        // Skipping happens only when the masked bits equal exactly 2 and the composer allows
        // skipping. A dirty of 4 gives 4 & 0xb = 0, so the body runs.
        if ((dirty & 0xb) == 2 && c2.getSkipping()) {
            c2.skipToGroupEnd();
        } else {
            // Two replaceable groups wrap the view model lookup and are closed by the two
            // end(false) calls below. Those calls must stay paired with these starts.
            c2.startReplaceableGroup(1890788296);
            ViewModelStoreOwner viewModelStoreOwner = ViewModelStoreUtils.currentViewModelStoreOwner(c2);
            // There is no fallback owner, so composing outside a ViewModelStoreOwner fails here.
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }

            ViewModelProvider.Factory factory = KeyEventUtils.createViewModelFactory(viewModelStoreOwner, c2);

            c2.startReplaceableGroup(1729797275);

            // Uses the owner's default creation extras when it offers them, and
            // CreationExtras.Empty otherwise.
            CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                    : CreationExtras.Empty.INSTANCE;
            ViewModel model = k0.g_2.q(TensorSniperViewModel2.class, viewModelStoreOwner, factory, extras, c2);

            c2.end(false);
            c2.end(false);
            // The lookup result is cast, so a view model of another class would fail here.
            TensorSniperViewModel2 viewModel = (TensorSniperViewModel2) model;

            // Each gms flow becomes a state whose value is read further down. The enabled and
            // theme states go to the side effect, and the rest go to the provided locals.
            MutableState gmsThemeState = K.q_2.q(viewModel.gmsThemeFlow, c2);
            State gmsModeState = K.q_2.q(viewModel.gmsModeFlow, c2);
            MutableState gmsEnabledState = K.q_2.q(viewModel.gmsEnabledFlow, c2);
            State isLoadingState = K.q_2.q(viewModel.gmsLoadingFlow, c2);
            State statusMessageState = K.q_2.q(viewModel.gmsStatusFlow, c2);
            K.q_2.q(viewModel.gmsSelectedFlow, c2);
            State errorValueState = K.q_2.q(viewModel.gmsErrorFlow, c2);
            State downloadProgressState = K.q_2.q(viewModel.gmsProgressFlow, c2);

            View view = (View) c2.consume(AndroidLocals.LOCAL_VIEW);

            // The group wraps the conditional effect so the same group exists whether or not the
            // effect is added.
            c2.startReplaceableGroup(-506916014);
            // isInEditMode is true inside layout previews, where the side effect is left out.
            if (!view.isInEditMode()) {
                SideEffectAction sideEffectAction = new SideEffectAction(
                        view, gmsEnabledState, isLoadingState, gmsThemeState, 1);
                ComposeEffects.sideEffect(sideEffectAction, c2);
            }
            c2.end(false);

            // Only ThemeMode.DARK selects the dark branch, and any other mode takes the light
            // scheme.
            boolean isDark = ((ThemeConfig) gmsThemeState.getValue()).getMode() == ThemeMode.DARK;

            AppColorScheme colorScheme;
            if (isDark) {
                // Dark mode fills the remaining slots from the dark color tokens
                long background = ((ThemeConfig) gmsThemeState.getValue()).getColors().getBackground();
                long surface = ((ThemeConfig) gmsThemeState.getValue()).getColors().getSurface();
                long surfaceVariant = ((ThemeConfig) gmsThemeState.getValue()).getColors().getSurfaceVariant();
                long onBackground = ((ThemeConfig) gmsThemeState.getValue()).getColors().getText();
                long onSurface = ((ThemeConfig) gmsThemeState.getValue()).getColors().getText();
                long onSurfaceVariant = ((ThemeConfig) gmsThemeState.getValue()).getColors().getTextSecondary();
                long primary = ((ThemeConfig) gmsThemeState.getValue()).getColors().getPrimary();
                long onPrimary = ((ThemeConfig) gmsThemeState.getValue()).getColors().getOnPrimary();
                long secondary = ((ThemeConfig) gmsThemeState.getValue()).getColors().getSecondary();
                long outline = ((ThemeConfig) gmsThemeState.getValue()).getColors().getOutline();
                long outlineVariant = ((ThemeConfig) gmsThemeState.getValue()).getColors().getOutlineVariant();
                long scrim = ((ThemeConfig) gmsThemeState.getValue()).getColors().getScrim();
                long error = ((ThemeConfig) gmsThemeState.getValue()).getColors().getError();
                StaticProvidableLocal localColorScheme = ColorSchemes.LOCAL_COLOR_SCHEME;
                long primaryContainer = DarkColorTokens.PRIMARY_CONTAINER;
                long onPrimaryContainer = DarkColorTokens.ON_PRIMARY_CONTAINER;
                long inversePrimary = DarkColorTokens.INVERSE_PRIMARY;
                long onSecondary = DarkColorTokens.ON_SECONDARY;
                long secondaryContainer = DarkColorTokens.SECONDARY_CONTAINER;
                long onSecondaryContainer = DarkColorTokens.ON_SECONDARY_CONTAINER;
                long tertiary = DarkColorTokens.TERTIARY;
                long onTertiary = DarkColorTokens.ON_TERTIARY;
                long tertiaryContainer = DarkColorTokens.TERTIARY_CONTAINER;
                long onTertiaryContainer = DarkColorTokens.ON_TERTIARY_CONTAINER;
                long inverseSurface = DarkColorTokens.INVERSE_SURFACE;
                long inverseOnSurface = DarkColorTokens.INVERSE_ON_SURFACE;
                long onError = DarkColorTokens.ON_ERROR;
                long errorContainer = DarkColorTokens.ERROR_CONTAINER;
                long onErrorContainer = DarkColorTokens.ON_ERROR_CONTAINER;
                long surfaceBright = DarkColorTokens.SURFACE_BRIGHT;
                long surfaceContainerHigh = DarkColorTokens.SURFACE_CONTAINER_HIGH;
                long surfaceContainerHighest = DarkColorTokens.SURFACE_CONTAINER_HIGHEST;
                long surfaceContainerLow = DarkColorTokens.SURFACE_CONTAINER_LOW;
                long surfaceContainerLowest = DarkColorTokens.SURFACE_CONTAINER_LOWEST;
                long surfaceDim = DarkColorTokens.SURFACE_DIM;
                long surfaceContainer = DarkColorTokens.SURFACE_CONTAINER;
                // primary appears a second time in the argument list, right after
                // onSurfaceVariant. Argument order must follow the AppColorScheme constructor
                // exactly, because every argument is a long and a swap would still compile.
                colorScheme = new AppColorScheme(
                        primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                        secondary, onSecondary, secondaryContainer, onSecondaryContainer,
                        tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
                        background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                        primary, inverseSurface, inverseOnSurface,
                        error, onError, errorContainer, onErrorContainer,
                        outline, outlineVariant, scrim,
                        surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
                        surfaceContainerLow, surfaceContainerLowest, surfaceDim);
            } else {
                long background = ((ThemeConfig) gmsThemeState.getValue()).getColors().getBackground();
                long surface = ((ThemeConfig) gmsThemeState.getValue()).getColors().getSurface();
                long surfaceVariant = ((ThemeConfig) gmsThemeState.getValue()).getColors().getSurfaceVariant();
                long onBackground = ((ThemeConfig) gmsThemeState.getValue()).getColors().getText();
                long onSurface = ((ThemeConfig) gmsThemeState.getValue()).getColors().getText();
                long onSurfaceVariant = ((ThemeConfig) gmsThemeState.getValue()).getColors().getTextSecondary();
                long primary = ((ThemeConfig) gmsThemeState.getValue()).getColors().getPrimary();
                long onPrimary = ((ThemeConfig) gmsThemeState.getValue()).getColors().getOnPrimary();
                long secondary = ((ThemeConfig) gmsThemeState.getValue()).getColors().getSecondary();
                long outline = ((ThemeConfig) gmsThemeState.getValue()).getColors().getOutline();
                long outlineVariant = ((ThemeConfig) gmsThemeState.getValue()).getColors().getOutlineVariant();
                long scrim = ((ThemeConfig) gmsThemeState.getValue()).getColors().getScrim();
                // The light scheme passes only the thirteen theme colors and lets
                // ColorSchemes.lightScheme fill the remaining slots.
                colorScheme = ColorSchemes.lightScheme(
                        primary, onPrimary, secondary, background, onBackground, surface, onSurface,
                        surfaceVariant, onSurfaceVariant,
                        ((ThemeConfig) gmsThemeState.getValue()).getColors().getError(),
                        outline, outlineVariant, scrim, -474472484);
            }

            // The weight stays null unless the theme asks for bold fonts, and the same weight goes
            // into all five text styles.
            FontWeight fontWeight = null;
            if (((ThemeConfig) gmsThemeState.getValue()).isGlobalFontsBold()) {
                fontWeight = FontWeight.BOLD;
            }

            // The heading style combines the text color, the heading size and the heading font.
            // The other styles use the body font.
            TextStyleParams textStyle = new TextStyleParams(
                    ((ThemeConfig) gmsThemeState.getValue()).getColors().getText(),
                    f3.b_2.L0(((ThemeConfig) gmsThemeState.getValue()).getSizes().getHeading()),
                    fontWeight, ((ThemeConfig) gmsThemeState.getValue()).getFonts().getHeading(), 0L, 0, 0L, 16777176);

            TextStyleParams textStyle2 = new TextStyleParams(
                    ((ThemeConfig) gmsThemeState.getValue()).getColors().getText(),
                    f3.b_2.L0(((ThemeConfig) gmsThemeState.getValue()).getSizes().getBody()),
                    fontWeight, ((ThemeConfig) gmsThemeState.getValue()).getFonts().getBody(), 0L, 0, 0L, 16777176);

            // The third style uses the secondary text color with the caption size.
            TextStyleParams textStyle3 = new TextStyleParams(
                    ((ThemeConfig) gmsThemeState.getValue()).getColors().getTextSecondary(),
                    f3.b_2.L0(((ThemeConfig) gmsThemeState.getValue()).getSizes().getCaption()),
                    fontWeight, ((ThemeConfig) gmsThemeState.getValue()).getFonts().getBody(), 0L, 0, 0L, 16777176);

            // The fourth and fifth styles are built from identical values: the muted color, the
            // label size and the body font.
            TextStyleParams textStyle4 = new TextStyleParams(
                    ((ThemeConfig) gmsThemeState.getValue()).getColors().getTextMuted(),
                    f3.b_2.L0(((ThemeConfig) gmsThemeState.getValue()).getSizes().getLabel()),
                    fontWeight, ((ThemeConfig) gmsThemeState.getValue()).getFonts().getBody(), 0L, 0, 0L, 16777176);

            TextStyleParams textStyle5 = new TextStyleParams(
                    ((ThemeConfig) gmsThemeState.getValue()).getColors().getTextMuted(),
                    f3.b_2.L0(((ThemeConfig) gmsThemeState.getValue()).getSizes().getLabel()),
                    fontWeight, ((ThemeConfig) gmsThemeState.getValue()).getFonts().getBody(), 0L, 0, 0L, 16777176);

            // The five styles are bundled as the typography that is handed to ContentRenderer.
            WeightWidth appTypography = new WeightWidth(
                    textStyle, textStyle2, textStyle3, textStyle4, textStyle5,
                    12735);

            // The seven locals provided here are A, J, B, E, F, G and H. Each value is read from
            // its state at this composition and cast to the type its local expects, so a state
            // holding another type fails at the cast.
            ProvidedValue[] providedValues = new ProvidedValue[]{
                DEFAULT_STYLE_A
                        .provides(
                                (ThemeConfig)
                                        gmsThemeState
                                                .getValue()),
                DEFAULT_STYLE_J
                        .provides(
                                ((Number)
                                        gmsModeState
                                                .getValue()).floatValue()),
                DEFAULT_STYLE_B.provides(
                        (Boolean)
                                isLoadingState
                                        .getValue()),
                DEFAULT_STYLE_E.provides(
                        (Boolean)
                                statusMessageState
                                        .getValue()),
                DEFAULT_STYLE_F.provides(
                        ((Number)
                                errorValueState
                                        .getValue()).floatValue()),
                DEFAULT_STYLE_G.provides(
                        ((Number)
                                errorValueState
                                        .getValue()).floatValue()),
                DEFAULT_STYLE_H.provides(
                        ((Number)
                                downloadProgressState
                                        .getValue()).floatValue())
            };

            // The content lambda is composed under these provided values with the scheme, the
            // typography and the live theme state.
            ComposeDriver.provide(
                    providedValues,
                    ComposableLambdas.composableLambda(
                            c2,
                            -120937435,
                            new ContentRenderer(colorScheme, appTypography, gmsThemeState)),
                    c2,
                    56);
        }
        // When a scope comes back, it is given a ComposableRouter built from the original changed
        // bits, not dirty, so a restart repeats this call as it was made.
        RecomposeScope recomposeScope = c2.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ComposableRouter(changed);
        }
    }

    /**
     * Gives outside code access to DEFAULT_STYLE_G, the local that carries the error value's
     * float.
     */
    public static final ProvidableLocal defaultStyleG() {
        return DEFAULT_STYLE_G;
    }
}
