/*
 * Supplies the DELETE SQL that Room compiles for each shared statement id. The compiled statement
 * is reused, so callers bind parameters before each execution.
 */
package adapters;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The DAOs' shared delete statements, told apart by id (21 to 28). The DAO callables bind the
 * ticker to parameter 1.
 */
public class SharedStatement extends SharedSQLiteStatement {
    public final int id;

    public SharedStatement(RoomDatabase database, int id) {
        super(database);
        this.id = id;
    }

    @Override
    protected String createQuery() {
        switch (this.id) {
            case 21:
                return "DELETE FROM cards";
            case 22:
                // Deletes exactly one row, the oldest for the ticker, chosen by its id. If several
                // rows share the earliest ts, the one SQLite returns first is removed.
                return "DELETE FROM gib_history WHERE id = (SELECT id FROM gib_history WHERE ticker = ? ORDER BY ts ASC LIMIT 1)";
            case 23:
                return "DELETE FROM gib_history WHERE ticker = ?";
            case 24:
                // ?1 appears twice but is a single parameter, so binding index 1 fills both. Every
                // row at the minimum ts is deleted, which can be more than one.
                return "DELETE FROM price_history WHERE ticker = ?1 AND ts = (SELECT MIN(ts) FROM price_history WHERE ticker = ?1)";
            case 25:
                return "DELETE FROM price_history WHERE ticker = ?";
            case 26:
                return "DELETE FROM price_history";
            case 27:
                return "DELETE FROM long_history WHERE ticker = ?1 AND ts = (SELECT MIN(ts) FROM long_history WHERE ticker = ?1)";
            // Ids 28 and any other unlisted id delete all long_history rows for the bound ticker.
            default:
                return "DELETE FROM long_history WHERE ticker = ?";
        }
    }
}
