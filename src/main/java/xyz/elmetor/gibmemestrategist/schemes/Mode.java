package xyz.elmetor.gibmemestrategist.schemes;

public enum Mode {
    POWER,
    PRICE;

    private static final Y3.a_2 $ENTRIES = O1.u_2.U(values());
    public static final SchemeCompanion Companion = new SchemeCompanion();
    private static final Mode DEFAULT = POWER;

    /**
     * This always returns POWER; adding constants does not change it.
     */
    public static final Mode getDefault() {
        return Mode.DEFAULT;
    }
}
