package xyz.elmetor.gibmemestrategist.schemes;

public enum CurveStyle {
    FLAT,
    FAN,
    DYNAMIC;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final CurveStyleCompanion Companion = new CurveStyleCompanion();
    /**
     * The default is FAN, not the first constant FLAT.
     */
    private static final CurveStyle DEFAULT = FAN;

    public static final CurveStyle getDefault() {
        return DEFAULT;
    }
}
