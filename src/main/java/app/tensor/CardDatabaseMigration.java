/*
 * Applies one of several Room schema changes, picked by the variant given at construction, when
 * Room moves the card database from the constructor's start version to its end version. Some
 * variants create the gib_history table or the hourly cg_history_hourly table, some drop
 * cg_history_hourly, and others remove duplicate gib_history rows and make its (ticker, ts) index
 * unique. Variant 1 throws and variant 3 changes nothing. The statements use IF EXISTS or IF NOT
 * EXISTS, so they do not fail when a table or index is already absent or present.
 */
package app.tensor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.NotImplementedError;
import xyz.elmetor.gibmemestrategist.database.CardDatabase;

public final class CardDatabaseMigration extends Migration {
    // Selects which schema change a() applies
    public final int variant;

    /**
     * The first two arguments go to Migration as the start and end schema versions this migration
     * covers.
     */
    public CardDatabaseMigration(int n, int n2, int variant) {
        super(n, n2);
        this.variant = variant;
    }

    private final void noopHook(final SupportSQLiteDatabase sqLiteConnection) {
    }

    @Override
    public final void migrate(final SupportSQLiteDatabase sqLiteConnection) {
        switch (this.variant) {
            case 0: {
                // The auto-increment id is the only key, so rows may repeat a (ticker, ts) pair
                // until a dedupe variant adds the unique index.
                sqLiteConnection.execSQL("CREATE TABLE IF NOT EXISTS gib_history (\n    id      INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    ticker  TEXT NOT NULL,\n    ts      INTEGER NOT NULL,\n    power   REAL,\n    p7d     REAL,\n    p24h    REAL,\n    price   REAL,\n    volume  REAL,\n    mcap    REAL\n)");
                // Orders ts descending within each ticker, so a ticker's index entries run newest
                // first.
                sqLiteConnection.execSQL("CREATE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                return;
            }
            case 1: {
                // The error propagates out of migrate, so choosing this variant makes the
                // migration fail instead of changing the schema.
                throw new NotImplementedError("MIGRATION_2_3 not yet implemented - Phase 3 only");
            }
            case 2: {
                CardDatabase.Companion.getClass();
                // The composite primary key allows at most one row per ticker per hour_ts.
                // fetched_at is required, while the market columns may be null.
                sqLiteConnection.execSQL("CREATE TABLE IF NOT EXISTS cg_history_hourly (\n    ticker      TEXT NOT NULL,\n    hour_ts     INTEGER NOT NULL,\n    price       REAL,\n    mcap        REAL,\n    volume      REAL,\n    ratio1      REAL,\n    ratio2      REAL,\n    cpower      REAL,\n    fetched_at  INTEGER NOT NULL,\n    PRIMARY KEY (ticker, hour_ts)\n)");
                sqLiteConnection.execSQL("CREATE INDEX IF NOT EXISTS index_cg_history_hourly_ticker_hour_ts ON cg_history_hourly (ticker ASC, hour_ts DESC)");
                return;
            }
            case 3: {
                // Leaves the switch without running any statement, so this variant is a no-op.
                break;
            }
            case 5: {
                CardDatabase.Companion.getClass();
                // Same table and index as variant 2.
                sqLiteConnection.execSQL("CREATE TABLE IF NOT EXISTS cg_history_hourly (\n    ticker      TEXT NOT NULL,\n    hour_ts     INTEGER NOT NULL,\n    price       REAL,\n    mcap        REAL,\n    volume      REAL,\n    ratio1      REAL,\n    ratio2      REAL,\n    cpower      REAL,\n    fetched_at  INTEGER NOT NULL,\n    PRIMARY KEY (ticker, hour_ts)\n)");
                sqLiteConnection.execSQL("CREATE INDEX IF NOT EXISTS index_cg_history_hourly_ticker_hour_ts ON cg_history_hourly (ticker ASC, hour_ts DESC)");
                return;
            }
            case 6: {
                // The index goes first, then the table. IF EXISTS keeps both statements from
                // failing when the hourly table was never created.
                sqLiteConnection.execSQL("DROP INDEX IF EXISTS index_cg_history_hourly_ticker_hour_ts");
                sqLiteConnection.execSQL("DROP TABLE IF EXISTS cg_history_hourly");
                return;
            }
            case 7: {
                sqLiteConnection.execSQL("DROP INDEX IF EXISTS index_cg_history_hourly_ticker_hour_ts");
                sqLiteConnection.execSQL("DROP TABLE IF EXISTS cg_history_hourly");
                // Keeps only the largest id in each (ticker, ts) group. For example, ids 3, 7 and
                // 9 sharing ticker X and ts 100 leave only 9. This must run before the unique
                // index is built, because CREATE UNIQUE INDEX fails while duplicates exist.
                sqLiteConnection.execSQL("DELETE FROM gib_history\nWHERE id NOT IN (\n    SELECT MAX(id) FROM gib_history GROUP BY ticker, ts\n)");
                // The old non-unique index must go first, because CREATE INDEX IF NOT EXISTS would
                // otherwise find the name taken and keep the non-unique one.
                sqLiteConnection.execSQL("DROP INDEX IF EXISTS index_gib_history_ticker_ts");
                sqLiteConnection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                return;
            }
            case 4: {
                // Same dedupe and unique index as variant 7, but cg_history_hourly is left
                // untouched.
                sqLiteConnection.execSQL("DELETE FROM gib_history\nWHERE id NOT IN (\n    SELECT MAX(id) FROM gib_history GROUP BY ticker, ts\n)");
                sqLiteConnection.execSQL("DROP INDEX IF EXISTS index_gib_history_ticker_ts");
                sqLiteConnection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                break;
            }
            default: {
                // Reached by any variant without its own case, such as 8 or -1.
                sqLiteConnection.execSQL("DELETE FROM gib_history\nWHERE id NOT IN (\n    SELECT MAX(id) FROM gib_history GROUP BY ticker, ts\n)");
                sqLiteConnection.execSQL("DROP INDEX IF EXISTS index_gib_history_ticker_ts");
                sqLiteConnection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                return;
            }
        }
    }
}
