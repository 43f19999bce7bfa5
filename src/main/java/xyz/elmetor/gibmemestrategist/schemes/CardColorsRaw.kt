package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.graphics.Color

/**
 * Raw colours for a card: the [palette] and the picked [dominant], [secondary],
 * [complementary] and [bright] colours.
 */
class CardColorsRaw(
    val palette: List<WeightedColor>,
    val dominant: Color,
    val secondary: List<Color>,
    val complementary: Color,
    val bright: Color,
) {
    companion object {
        /** Opaque magenta, standing in for a malformed hex colour string. */
        val MALFORMED_HEX_SENTINEL: Color = Color(0xFFFF00FF)

        /** The sentinel packed, for Java callers ([HexColorParser]). */
        @JvmStatic
        fun getMalformedHexSentinel(): Long = MALFORMED_HEX_SENTINEL.value.toLong()

        /** A "#RRGGBB" colour, opaque; anything else gives [MALFORMED_HEX_SENTINEL] ([HexColorParser]). */
        fun parseHexColor(hex: String?): Color = Color(HexColorParser.parseHexColor(hex).toULong())
    }

    /**
     * All five fields count; palette and secondary compare as lists, so their order matters.
     */
    override fun equals(other: Any?): Boolean =
        other is CardColorsRaw &&
            other.palette == palette &&
            other.dominant == dominant &&
            other.secondary == secondary &&
            other.complementary == complementary &&
            other.bright == bright

    /**
     * Mixes fields with multiplier 31 in the same order equals checks them, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var h = palette.hashCode()
        h = 31 * h + dominant.hashCode()
        h = 31 * h + secondary.hashCode()
        h = 31 * h + complementary.hashCode()
        h = 31 * h + bright.hashCode()
        return h
    }

    override fun toString(): String =
        "CardColorsRaw(palette=$palette, dominant=$dominant, secondary=$secondary, " +
            "complementary=$complementary, bright=$bright)"
}
