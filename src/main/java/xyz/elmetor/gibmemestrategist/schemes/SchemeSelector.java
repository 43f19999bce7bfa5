/*
 * Chooses between two E0.l_2 values: a fixed default, or one picked from a ThemeConfig flag.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import app.animation.ThemedScreen;
import app.theme.ThemeConfig;

public final class SchemeSelector {
    public static final int $stable = 0;
    public static final SchemeSelector INSTANCE = new SchemeSelector();

    public static E0.l_2 defaultScheme() {
        return E0.l_2.f;
    }

    /**
     * Returns E0.l_2.f, the same value as defaultScheme, when isGlobalFontsBold is true, and
     * E0.l_2.c otherwise.
     */
    public static E0.l_2 schemeFor(K.l_2 composer) {
        return ((ThemeConfig) ((K.p_2) composer).l(ThemedScreen.DEFAULT_STYLE_A)).isGlobalFontsBold()
                ? E0.l_2.f : E0.l_2.c;
    }
}
