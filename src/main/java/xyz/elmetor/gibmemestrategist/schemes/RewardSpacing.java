/*
 * Static shape accessors. Each casts the composer to K.p_2, looks up N4.D0_2.a through l, and
 * casts the answer to I4.i. Each then takes a different member of h(), passes it to B.e_2.a, and
 * returns the B.d_2 that call yields.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class RewardSpacing {
    public static final int $stable = 0;
    public static final RewardSpacing INSTANCE = new RewardSpacing();

    // Each shape is built from the corner size of the current theme.
    public static B.d_2 getSmallShape(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        // Nothing is cached here, so each call repeats the lookup and the B.e_2.a call.
        return B.e_2.a(((I4.i) ((K.p_2) composer).l(themeLocal)).h().a());
    }

    public static B.d_2 getMediumShape(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return B.e_2.a(((I4.i) ((K.p_2) composer).l(themeLocal)).h().b());
    }

    public static B.d_2 getLargeShape(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return B.e_2.a(((I4.i) ((K.p_2) composer).l(themeLocal)).h().c());
    }

    public static B.d_2 getFullShape(K.l_2 composer) {
        K.H_2 themeLocal = N4.D0_2.a;
        return B.e_2.a(((I4.i) ((K.p_2) composer).l(themeLocal)).h().f());
    }
}
