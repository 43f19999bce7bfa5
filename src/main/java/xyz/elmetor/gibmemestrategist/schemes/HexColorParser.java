package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.Result;
import kotlin.text.StringsKt;

/**
 * Parses a six-digit hex color ('#' prefix allowed) into an opaque color value.
 * Null, wrong-length or unparsable input yields the fallback color.
 */
public final class HexColorParser {
    public static long parseHexColor(String str) {
        if (str == null) {
            return CardColorsRaw.getMalformedHexSentinel();
        }
        String hex = StringsKt.removePrefix(StringsKt.trim((CharSequence) str).toString(), "#");
        // Only exactly six digits pass, so eight-digit ARGB or three-digit shorthand return the
        // fallback.
        if (hex.length() != 6) {
            return CardColorsRaw.getMalformedHexSentinel();
        }
        Object parsed;
        try {
            k0.g_2.e(16);
            // Forcing the top byte to full alpha turns "#1A2B3C" into 0xFF1A2B3C.
            long argb = c0.I_2.d(Long.parseLong(hex, 16) | 0xff000000L);
            parsed = argb;
        } catch (Throwable error) {
            parsed = a.a_2.T(error);
        }
        long fallback = CardColorsRaw.getMalformedHexSentinel();
        Long fallbackColor = fallback;
        // A failed parse, such as "12345G", gives the fallback color.
        return (Long) (parsed instanceof Result.Failure ? fallbackColor : parsed);
    }
}
