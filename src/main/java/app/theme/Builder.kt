package app.theme

import androidx.compose.ui.graphics.Color

/** Rebuilds a palette's colours around a chosen accent (the accent-tinted theme variants). */
object Builder {
    /**
     * The surfaces and outline given (already tinted toward the accent), the accent for the
     * primary and pressed accent, and the accent's soft and strong tints.
     */
    @JvmStatic
    @JvmName("copy")
    fun copy(
        colors: GmsColors,
        background: Color,
        surface: Color,
        border: Color,
        card: Color,
        accent: Color,
        pressed: Color,
        accentTint: Color,
        accentTintStrong: Color,
    ): GmsColors = colors.copy(
        surfaceBase = background,
        surfaceRaised = surface,
        outline = border,
        surfaceOverlay = card,
        primaryAccent = accent,
        primaryPressed = pressed,
        accentTint = accentTint,
        accentTintStrong = accentTintStrong,
    )
}
