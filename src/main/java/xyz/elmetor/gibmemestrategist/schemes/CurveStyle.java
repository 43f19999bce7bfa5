package xyz.elmetor.gibmemestrategist.schemes;

public enum CurveStyle {
    FLAT,
    FAN,
    DYNAMIC;

    private static final Y3.a_2 $ENTRIES = O1.u_2.U(values());
    public static final CurveStyleCompanion Companion = new CurveStyleCompanion();
    /**
     * The default is FAN, not the first constant FLAT.
     */
    private static final CurveStyle DEFAULT = FAN;

    public static final CurveStyle getDefault() {
        return DEFAULT;
    }
}
