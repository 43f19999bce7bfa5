package app.strategist.ui;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * R8-merged static helpers. The member here is the Room one that the DAO code calls.
 */
public final class SharedUtils {
    private SharedUtils() {
    }

    /** DBUtil.query: runs the query, copying the result into memory when maybeCopy asks for it. */
    public static Cursor queryAndCopyWindowed(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }
}
