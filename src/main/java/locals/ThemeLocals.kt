package locals

import androidx.compose.runtime.compositionLocalOf

/** Alpha of a backdrop drawn behind the content; null where there is none (ThemeColors.textOnBackdrop). */
val LocalBackdropAlpha = compositionLocalOf<Float?> { null }

/** Strength of the glow colour, 0..1 (ThemeColors.glowFaded). */
val LocalGlowAlpha = compositionLocalOf { 0.5f }

/** Strength of soft shadows, 0..1 (ThemeColors.softShadow). */
val LocalShadowIntensity = compositionLocalOf { 1f }
