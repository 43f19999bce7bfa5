/*
 * Three constants with FAN as the fixed default that getDefault returns; $ENTRIES keeps them in
 * declaration order.
 */
package xyz.elmetor.gibmemestrategist.schemes;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum CurveStyle {
    FLAT,
    FAN,
    DYNAMIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Companion is an empty holder with no members.
     */
    public static final CurveStyleCompanion Companion = new CurveStyleCompanion();
    private static final CurveStyle DEFAULT = FAN;

    public static final CurveStyle getDefault() {
        return DEFAULT;
    }
}
