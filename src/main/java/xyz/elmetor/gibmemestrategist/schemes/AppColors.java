/*
 * Static size accessors that all follow one path. Each casts the composer to K.p_2, calls its l
 * method with the key N4.D0_2.a, and casts the answer to I4.i. Each then returns a different int
 * member of the object that i() yields. Nothing is cached, so every call repeats the whole lookup.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class AppColors {
    public static final int $stable = 0;
    public static final AppColors INSTANCE = new AppColors();

    // Each size is read from the current theme.
    public static int getSmallSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        // A composer that is not a K.p_2, or a lookup result that is not an I4.i, makes a cast
        // throw ClassCastException.
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().c();
    }

    public static int getMediumSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().f();
    }

    public static int getLargeSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().g();
    }

    public static int getXLargeSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().h();
    }

    public static int getIconSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().i();
    }

    public static int getIconSizeOrDefault(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        // Reads the same i() member as getIconSize, so both accessors return the same value.
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().i();
    }

    public static int getPaddingSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().j();
    }

    public static int getGapSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().k();
    }

    public static int getRadiusSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().m();
    }

    public static int getStrokeSize(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return ((I4.i) ((K.p_2) composer).l(themeLocal)).i().n();
    }
}
