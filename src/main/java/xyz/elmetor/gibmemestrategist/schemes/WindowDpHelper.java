/*
 * Both methods cast composer to K.p_2, pass ThemedScreen.DEFAULT_STYLE to its l method, cast the
 * result to ThemeConfig and return its borders' height or width.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import app.animation.ThemedScreen;
import app.theme.ThemeConfig;

public final class WindowDpHelper {
    public static final int $stable = 0;
    public static final WindowDpHelper INSTANCE = new WindowDpHelper();

    public static float getWindowHeightDp(K.l_2 composer) {
        K.H_2 local = ThemedScreen.DEFAULT_STYLE;
        // Throws ClassCastException if composer is not a K.p_2 or l returns something other than a
        // ThemeConfig.
        return ((ThemeConfig) ((K.p_2) composer).l(local)).getBorders().getHeight();
    }

    public static float getWindowWidthDp(K.l_2 composer) {
        K.H_2 local = ThemedScreen.DEFAULT_STYLE;
        return ((ThemeConfig) ((K.p_2) composer).l(local)).getBorders().getWidth();
    }
}
