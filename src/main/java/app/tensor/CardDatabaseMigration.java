package app.tensor;

import xyz.elmetor.gibmemestrategist.database.CardDatabase;

/**
 * Applies one schema step, chosen by variant. Creates use IF NOT EXISTS and drops use IF EXISTS,
 * so repeating a step does no harm.
 */
public final class CardDatabaseMigration extends D1.a_2 {
    // Selects which schema change a() applies
    public final int variant;

    public CardDatabaseMigration(int n, int n2, int variant) {
        super(n, n2);
        this.variant = variant;
    }

    private final void noopHook(final H1.b_2 sqLiteConnection) {
    }

    @Override
    public final void a(final H1.b_2 sqLiteConnection) {
        switch (this.variant) {
            case 0: {
                sqLiteConnection.i("CREATE TABLE IF NOT EXISTS gib_history (\n    id      INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    ticker  TEXT NOT NULL,\n    ts      INTEGER NOT NULL,\n    power   REAL,\n    p7d     REAL,\n    p24h    REAL,\n    price   REAL,\n    volume  REAL,\n    mcap    REAL\n)");
                sqLiteConnection.i("CREATE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                return;
            }
            case 1: {
                throw new Q3.g_2("MIGRATION_2_3 not yet implemented - Phase 3 only");
            }
            case 2: {
                CardDatabase.Companion.getClass();
                // The primary key (ticker, hour_ts) allows one row per ticker per hour.
                sqLiteConnection.i("CREATE TABLE IF NOT EXISTS cg_history_hourly (\n    ticker      TEXT NOT NULL,\n    hour_ts     INTEGER NOT NULL,\n    price       REAL,\n    mcap        REAL,\n    volume      REAL,\n    ratio1      REAL,\n    ratio2      REAL,\n    cpower      REAL,\n    fetched_at  INTEGER NOT NULL,\n    PRIMARY KEY (ticker, hour_ts)\n)");
                sqLiteConnection.i("CREATE INDEX IF NOT EXISTS index_cg_history_hourly_ticker_hour_ts ON cg_history_hourly (ticker ASC, hour_ts DESC)");
                return;
            }
            // Makes no schema change.
            case 3: {
                break;
            }
            case 5: {
                CardDatabase.Companion.getClass();
                sqLiteConnection.i("CREATE TABLE IF NOT EXISTS cg_history_hourly (\n    ticker      TEXT NOT NULL,\n    hour_ts     INTEGER NOT NULL,\n    price       REAL,\n    mcap        REAL,\n    volume      REAL,\n    ratio1      REAL,\n    ratio2      REAL,\n    cpower      REAL,\n    fetched_at  INTEGER NOT NULL,\n    PRIMARY KEY (ticker, hour_ts)\n)");
                sqLiteConnection.i("CREATE INDEX IF NOT EXISTS index_cg_history_hourly_ticker_hour_ts ON cg_history_hourly (ticker ASC, hour_ts DESC)");
                return;
            }
            case 6: {
                // The index is dropped before the table it belongs to.
                sqLiteConnection.i("DROP INDEX IF EXISTS index_cg_history_hourly_ticker_hour_ts");
                sqLiteConnection.i("DROP TABLE IF EXISTS cg_history_hourly");
                return;
            }
            case 7: {
                sqLiteConnection.i("DROP INDEX IF EXISTS index_cg_history_hourly_ticker_hour_ts");
                sqLiteConnection.i("DROP TABLE IF EXISTS cg_history_hourly");
                // Keeps only the highest id per (ticker, ts), because the unique index below
                // cannot be built over duplicates. Example: ids 3 and 8 for the same pair leave
                // only 8.
                sqLiteConnection.i("DELETE FROM gib_history\nWHERE id NOT IN (\n    SELECT MAX(id) FROM gib_history GROUP BY ticker, ts\n)");
                // The old non-unique index has the same name, so without this drop IF NOT EXISTS
                // would skip creating the unique one.
                sqLiteConnection.i("DROP INDEX IF EXISTS index_gib_history_ticker_ts");
                sqLiteConnection.i("CREATE UNIQUE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                return;
            }
            case 4: {
                // Same dedupe-then-unique-index sequence; the dedupe must run before the index is
                // built.
                sqLiteConnection.i("DELETE FROM gib_history\nWHERE id NOT IN (\n    SELECT MAX(id) FROM gib_history GROUP BY ticker, ts\n)");
                sqLiteConnection.i("DROP INDEX IF EXISTS index_gib_history_ticker_ts");
                sqLiteConnection.i("CREATE UNIQUE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                break;
            }
            default: {
                sqLiteConnection.i("DELETE FROM gib_history\nWHERE id NOT IN (\n    SELECT MAX(id) FROM gib_history GROUP BY ticker, ts\n)");
                sqLiteConnection.i("DROP INDEX IF EXISTS index_gib_history_ticker_ts");
                sqLiteConnection.i("CREATE UNIQUE INDEX IF NOT EXISTS index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)");
                return;
            }
        }
    }
}
