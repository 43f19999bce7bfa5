package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.compositionLocalOf

/**
 * Has no default, so reading it outside a provider throws IllegalStateException.
 */
internal val LocalGmsGridDimensions = compositionLocalOf {
    error("GmsGridDimensions not provided. Wrap the screen content in GmsGridScaffold.")
}
