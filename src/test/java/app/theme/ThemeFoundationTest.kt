/*
 * Checks the colour helpers against the theme in force. Each check composes a small block that
 * emits no UI nodes, captures the helper's return value and then disposes the composition.
 * readUnder either leaves LocalAppTheme at its default or provides a given palette, so each
 * assertion compares a helper's colour with the palette it should come from. Both the getter form
 * and the explicit-Composer form are tested.
 */
package app.theme

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The screens' colour holders follow the theme in force (LocalAppTheme), in both calling forms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeFoundationTest {
    /**
     * The reads emit no nodes, so every tree operation does nothing and no real UI is needed.
     */
    private object NoNodes : AbstractApplier<Unit>(Unit) {
        override fun insertTopDown(index: Int, instance: Unit) {}
        override fun insertBottomUp(index: Int, instance: Unit) {}
        override fun remove(index: Int, count: Int) {}
        override fun move(from: Int, to: Int, count: Int) {}
        override fun onClear() {}
    }

    /**
     * setContent composes immediately, so result is set before dispose; with a null theme, the
     * default LocalAppTheme applies.
     */
    private fun <T> readUnder(theme: ThemeConfig?, read: @Composable () -> T): T {
        var result: Any? = null
        val composition = Composition(NoNodes, Recomposer(Dispatchers.Unconfined))
        composition.setContent {
            if (theme == null) result = read()
            else CompositionLocalProvider(LocalAppTheme provides theme) { result = read() }
        }
        // Disposed after the first composition, because the value read there is all the test
        // needs.
        composition.dispose()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun brandAccentIsBlackOnlyForTheGibmemeLightTheme() {
        // Without a provided theme, the accent comes from the default dark palette; only the light
        // gibmeme theme returns black, and the dark one keeps its palette accent.
        assertEquals(PaletteCatalog.DEFAULT_DARK.colors.primaryAccent, readUnder(null) { ThemeColors.brandAccent() })
        assertEquals(Color.Black, readUnder(PaletteCatalog.GIBMEME_LIGHT) { ThemeColors.brandAccent() })
        assertEquals(PaletteCatalog.GIBMEME_DARK.colors.primaryAccent, readUnder(PaletteCatalog.GIBMEME_DARK) { ThemeColors.brandAccent() })
    }

    @Test
    fun composerFormsReadTheProvidedTheme() {
        val light = PaletteCatalog.DEFAULT_LIGHT
        // The Composer form returns the colour packed into a Long; Color(packed.toULong())
        // rebuilds it for comparison.
        val packed = readUnder(light) { AppColors.textSecondary(currentComposer) }
        assertEquals(light.colors.textSecondary, Color(packed.toULong()))
        // The property form must give the same colour under the same theme.
        assertEquals(light.colors.textSecondary, readUnder(light) { AppColors.textSecondary })
    }
}
