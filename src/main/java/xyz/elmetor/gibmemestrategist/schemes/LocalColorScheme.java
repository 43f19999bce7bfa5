/*
 * Holds one static K.p0_2 value, created as a K.a1_2 from GridDimensionsDefault.INSTANCE, and
 * returns that same instance from every getLocalGmsGridDimensions call.
 */
package xyz.elmetor.gibmemestrategist.schemes;

public abstract class LocalColorScheme {

    private static final K.p0_2 LocalGmsGridDimensions = new K.a1_2(GridDimensionsDefault.INSTANCE);
    private static final int MIN_CHIP_WIDTH_DP = 20;
    private static final int MIN_TILE_WIDTH_DP = 40;
    public static final int $stable = 0;

    public static final K.p0_2 getLocalGmsGridDimensions() {
        return LocalGmsGridDimensions;
    }
}
