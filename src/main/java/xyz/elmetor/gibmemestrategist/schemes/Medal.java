package xyz.elmetor.gibmemestrategist.schemes;

/**
 * Ordinal follows declaration order, so reordering changes ordinal() results.
 */
public enum Medal {
    GOLD,
    SILVER,
    BRONZE;

    private static final Y3.a_2 $ENTRIES = O1.u_2.U(values());
}
