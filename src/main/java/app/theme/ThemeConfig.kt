package app.theme

/**
 * Resolved theme: mode, colors and the size, font, border and shape tokens.
 */
data class ThemeConfig(
    val id: String,
    val displayName: String,
    val mode: ThemeMode,
    val colors: GmsColors,
    val sizes: GmsSizes,
    val fonts: FontSet,
    val borders: GmsBorders,
    val shapes: GmsShapes,
    val globalFontsBold: Boolean
) {
    fun colors(): GmsColors = colors

    companion object {
        /** The same theme with other colours and the given bold-fonts setting. */
        @JvmStatic
        fun withColors(config: ThemeConfig, colors: GmsColors, globalFontsBold: Boolean): ThemeConfig =
            config.copy(colors = colors, globalFontsBold = globalFontsBold)
    }

    /** The colours under the name some screens read them by. */
    val palette: GmsColors get() = colors

    /**
     * The text is labelled GmsTheme, not ThemeConfig, so anything parsing this output must expect
     * that prefix.
     */
    override fun toString(): String =
        "GmsTheme(id=$id, displayName=$displayName, mode=$mode, colors=$colors, sizes=$sizes, " +
            "fonts=$fonts, borders=$borders, shapes=$shapes, globalFontsBold=$globalFontsBold)"
}
