package xyz.elmetor.gibmemestrategist.schemes;

/**
 * Maps each {@link Mode} ordinal to its switch case index.
 */
public abstract class ModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots start at 0, so if a constant is missing at run time its slot stays 0 while the
        // others still fill.
        int[] mapping = new int[Mode.values().length];
        try {
            mapping[Mode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Mode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

    /** The same mapping under the name the predict table's comparator reads. */
    public static final int[] SWITCH_MAP = $EnumSwitchMapping$0;
}
