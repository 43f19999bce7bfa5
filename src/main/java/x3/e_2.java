package x3;

import androidx.compose.runtime.Composer;
import xyz.elmetor.gibmemestrategist.schemes.AppColors;
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors;

/** R8 outlines of the screens: a theme colour read that closes the replaceable group the caller opened. */
public final class e_2 {
    private e_2() {
    }

    /** Secondary text colour. */
    public static long a(ThemeColors colors, Composer composer, boolean isNode) {
        long color = ThemeColors.INSTANCE.textSecondary(composer);
        composer.endReplaceableGroup();
        return color;
    }

    public static long a(AppColors colors, Composer composer, boolean isNode) {
        long color = AppColors.INSTANCE.textSecondary(composer);
        composer.endReplaceableGroup();
        return color;
    }

    /** Highlight (accent) colour. */
    public static long c(ThemeColors colors, Composer composer, boolean isNode) {
        long color = ThemeColors.INSTANCE.highlight(composer);
        composer.endReplaceableGroup();
        return color;
    }
}
