/*
 * Stateless singleton holding a $stable constant of zero and one shared INSTANCE.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public final class StableHolder {
    public static final int $stable = 0;
    public static final StableHolder INSTANCE = new StableHolder();
}
