package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Has no default, so reading it outside a provider throws IllegalStateException.
 */
internal val LocalGmsGridDimensions = compositionLocalOf<GridDimensions> {
    error("GmsGridDimensions not provided. Wrap the screen content in GmsGridScaffold.")
}

/**
 * The grid dimensions local under the name the screens read and provide it by (LocalColorScheme.java,
 * its compiled holder, stays out of the build).
 */
val LocalColorScheme: ProvidableCompositionLocal<GridDimensions> get() = LocalGmsGridDimensions
