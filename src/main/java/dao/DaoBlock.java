/*
 * Runs one card-and-settings database operation chosen by kind, using the DAO's store, its shared
 * statement and its insertion factory. Kind 9 runs the bound query and returns a string or null.
 * Every other kind writes inside one transaction and returns Unit. Kind 8 binds arg as the key of
 * the shared delete statement, kind 1 inserts arg as a list, and any other kind inserts arg as one
 * entity.
 */
package dao;

import adapters.InsertAdapter;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.viewmodel.CardSettingsDaoImpl;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * One call of CardSettingsDaoImpl: 1 upsert a list of cards, 2 upsert one card, 7 store a
 * setting, 8 delete a setting by key, 9 read a setting's value (the bound query).
 */
public final class DaoBlock implements Callable {
    public final int kind;
    public final CardSettingsDaoImpl dao;
    public final Object arg;

    public DaoBlock(int kind, CardSettingsDaoImpl dao, Object arg) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        RoomDatabase database = (RoomDatabase) this.dao.store;
        if (this.kind == 9) {
            RoomSQLiteQuery statement = (RoomSQLiteQuery) this.arg;
            Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                // Only the first row's first column is read; no rows or a NULL value gives null.
                // The cursor is closed and the query released even if reading throws.
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
            } finally {
                cursor.close();
                statement.release();
            }
        }
        SharedSQLiteStatement delete = null;
        SupportSQLiteStatement statement = null;
        if (this.kind == 8) {
            delete = (SharedSQLiteStatement) this.dao.extras;
            // The statement is acquired before the transaction, and the outer finally hands it
            // back even if beginning or running the transaction throws.
            statement = delete.acquire();
            statement.bindString(1, (String) this.arg);
        }
        try {
            database.beginTransaction();
            try {
                if (statement != null) {
                    statement.executeUpdateDelete();
                } else if (this.kind == 1) {
                    ((InsertAdapter) this.dao.getFactory()).insert((List) this.arg);
                } else {
                    ((InsertAdapter) this.dao.getFactory()).insert(this.arg);
                }
                // If this is not reached, endTransaction rolls the write back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            if (delete != null) delete.release(statement);
        }
        return Unit.INSTANCE;
    }
}
