/*
 * Runs a prepared Room query against the card database and maps each row to a CardEntity. When
 * anInt is 0 it returns every row as a list; for any other value it returns only the first row, or
 * null. In both branches the cursor is closed and the statement released in a finally block. After
 * one call, the statement has already been handed back to Room.
 */
package app.tensor;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.viewmodel.CardSettingsDaoImpl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import xyz.elmetor.gibmemestrategist.database.CardDatabase_Impl;
import xyz.elmetor.gibmemestrategist.database.CardEntity;

public final class CardEntityQuery implements Callable {
    /**
     * 0 selects list mode. Every other value selects single-row mode.
     */
    public final int anInt;
    /**
     * Only its store field is read, cast to CardDatabase_Impl, to run the query.
     */
    public final CardSettingsDaoImpl database;
    public final RoomSQLiteQuery statement;

    public CardEntityQuery(final CardSettingsDaoImpl database, final RoomSQLiteQuery statement, final int anInt) {
        this.anInt = anInt;
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.anInt) {
            case 0: {
                // false asks Room not to copy the cursor into memory, and null passes no
                // cancellation signal.
                final Cursor query = DBUtil.query((CardDatabase_Impl) this.database.store, this.statement, false, null);
                try {
                    // Column positions are resolved once, by name, before any row is read.
                    // getColumnIndexOrThrow throws if the result lacks any of the eleven columns,
                    // for example when the SELECT omits power_manual.
                    final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "ticker");
                    final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "cgId");
                    final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "price");
                    final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "p7d");
                    final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "p24h");
                    final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "volume");
                    final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "mcap");
                    final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "power");
                    final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "power_manual");
                    final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    // Capacity is preset to the row count. A query with no rows returns an empty
                    // list, never null.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The REAL columns and last_updated are null-checked, so SQL NULL becomes
                        // a null Double or Long. power_manual has no check and is read straight as
                        // an int.
                        list.add(new CardEntity(query.getString(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.isNull(columnIndex4) ? null : query.getDouble(columnIndex4), query.isNull(columnIndex5) ? null : query.getDouble(columnIndex5), query.isNull(columnIndex6) ? null : query.getDouble(columnIndex6), query.isNull(columnIndex7) ? null : query.getDouble(columnIndex7), query.isNull(columnIndex8) ? null : query.getDouble(columnIndex8), query.isNull(columnIndex9) ? null : query.getDouble(columnIndex9), query.getInt(columnIndex10), query.isNull(columnIndex11) ? null : query.getLong(columnIndex11)));
                    }
                    return list;
                } finally {
                    // Runs on success and on any exception from the mapping, so the cursor is
                    // closed and the statement released either way.
                    query.close();
                    this.statement.release();
                }
            }
            default: {
                final Cursor query2 = DBUtil.query((CardDatabase_Impl) this.database.store, this.statement, false, null);
                try {
                    final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query2, "ticker");
                    final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query2, "cgId");
                    final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query2, "type");
                    final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query2, "price");
                    final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query2, "p7d");
                    final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query2, "p24h");
                    final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query2, "volume");
                    final int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query2, "mcap");
                    final int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query2, "power");
                    final int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query2, "power_manual");
                    final int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query2, "last_updated");
                    // A false result means the query returned no rows, which leads to the null
                    // below. Rows after the first are never read.
                    if (query2.moveToFirst()) {
                        // Uses the same column mapping as the list branch.
                        return new CardEntity(query2.getString(columnIndex12), query2.getString(columnIndex13), query2.getString(columnIndex14), query2.isNull(columnIndex15) ? null : query2.getDouble(columnIndex15), query2.isNull(columnIndex16) ? null : query2.getDouble(columnIndex16), query2.isNull(columnIndex17) ? null : query2.getDouble(columnIndex17), query2.isNull(columnIndex18) ? null : query2.getDouble(columnIndex18), query2.isNull(columnIndex19) ? null : query2.getDouble(columnIndex19), query2.isNull(columnIndex20) ? null : query2.getDouble(columnIndex20), query2.getInt(columnIndex21), query2.isNull(columnIndex22) ? null : query2.getLong(columnIndex22));
                    }
                    return null;
                } finally {
                    query2.close();
                    this.statement.release();
                }
            }
        }
    }
}
