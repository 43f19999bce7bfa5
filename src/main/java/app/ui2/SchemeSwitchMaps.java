/*
 * Builds ordinal-to-number tables for SortMode, ViewColumn, ColumnType and AnchorPoint. SortMode
 * maps POWER to 1 and PRICE to 2. Any slot left unset stays 0, and a constant missing at run time
 * is skipped through the caught NoSuchFieldError.
 */
package app.ui2;

import xyz.elmetor.gibmemestrategist.schemes.ColumnType;
import xyz.elmetor.gibmemestrategist.schemes.SortMode;

public abstract class SchemeSwitchMaps {
    public static final int[] $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMode;
    /**
     * This field receives the table built from ColumnType.values(), not the one sized by
     * ViewColumn.values().
     */
    public static final int[] $SwitchMap$app$ui2$ViewColumn;

    static {
        int[] sortModes = new int[SortMode.values().length];
        try {
            sortModes[SortMode.POWER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortModes[SortMode.PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$xyz$elmetor$gibmemestrategist$schemes$SortMode = sortModes;
        // the ViewColumn and AnchorPoint tables are built but never published
        int[] viewColumns = new int[ViewColumn.values().length];
        // Positions 4, 1, 0, 2, 3 and 5 are written directly with 1 to 6, not looked up by
        // ordinal, so the table needs ViewColumn to have at least six constants, and the catch
        // blocks only handle NoSuchFieldError.
        try {
            viewColumns[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ViewColumn column = ViewColumn.PROJ;
            viewColumns[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ViewColumn column = ViewColumn.PROJ;
            viewColumns[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ViewColumn column = ViewColumn.PROJ;
            viewColumns[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ViewColumn column = ViewColumn.PROJ;
            viewColumns[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ViewColumn column = ViewColumn.PROJ;
            viewColumns[5] = 6;
        } catch (NoSuchFieldError e) {}
        // CARD maps to 1, NOW to 2, PROJ to 3, DELTA to 4, P7D to 5 and FD_DELTA to 6, and any
        // other ColumnType stays 0.
        int[] columnTypes = new int[ColumnType.values().length];
        try {
            columnTypes[ColumnType.CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            columnTypes[ColumnType.NOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            columnTypes[ColumnType.PROJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            columnTypes[ColumnType.DELTA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            columnTypes[ColumnType.P7D.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            columnTypes[ColumnType.FD_DELTA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui2$ViewColumn = columnTypes;
        // Positions 0 and 1 are written directly with 1 and 2, so AnchorPoint needs at least two
        // constants.
        int[] anchors = new int[AnchorPoint.values().length];
        try {
            anchors[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AnchorPoint anchor = AnchorPoint.START;
            anchors[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
