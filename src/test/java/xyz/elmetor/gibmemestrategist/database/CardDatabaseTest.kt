package xyz.elmetor.gibmemestrategist.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppGraph

/**
 * The card database as SwitchingProvider builds it: "gms_db" with every migration, opened over
 * database files that older versions of the app left behind.
 */
@RunWith(RobolectricTestRunner::class)
class CardDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set by open() so close() can release it after each test; a test that never opens leaves it
     * null, and close() then does nothing.
     */
    private var database: CardDatabase? = null

    @After
    fun close() {
        database?.close()
    }

    /**
     * Gets the database from the graph's provider rather than building one here, so the test runs
     * the app's name and migrations; also() stores it for close().
     */
    private fun open(): CardDatabase = AppGraph.component.provideDatabaseProvider.get().also { database = it }

    /** Writes a database file of the given version with the tables every version has, plus [more]. */
    private fun oldFile(version: Int, vararg more: String) {
        // The same path the provider opens, so Room finds this file and migrates it instead of
        // creating a fresh one.
        val file = context.getDatabasePath(CardDatabase.DB_NAME)
        // A fresh Robolectric sandbox may not have the databases folder yet, and SQLite cannot
        // create the file without it.
        file.parentFile!!.mkdirs()
        // Written with the framework's plain SQLiteDatabase, not Room, so the file holds only what
        // these statements create; use() closes it before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `cards` (`ticker` TEXT NOT NULL, `cgId` TEXT NOT NULL, `type` TEXT NOT NULL, `price` REAL, `p7d` REAL, `p24h` REAL, `volume` REAL, `mcap` REAL, `power` REAL, `power_manual` INTEGER NOT NULL DEFAULT 0, `last_updated` INTEGER, PRIMARY KEY(`ticker`))")
            db.execSQL("CREATE TABLE `price_history` (`ticker` TEXT NOT NULL, `ts` INTEGER NOT NULL, `price` REAL NOT NULL, `source` TEXT NOT NULL, `volume` REAL, `mcap` REAL, PRIMARY KEY(`ticker`, `ts`))")
            db.execSQL("CREATE TABLE `long_history` (`ticker` TEXT NOT NULL, `ts` INTEGER NOT NULL, `p7d` REAL, `p24h` REAL, `price` REAL NOT NULL, `power` REAL, `volume` REAL, `mcap` REAL, PRIMARY KEY(`ticker`, `ts`))")
            // The defaults here (0.5, 'usd', 'system', 300, 0) are the values the version-1 test
            // expects to read back after migration, so changing one changes that assertion.
            db.execSQL("CREATE TABLE `settings` (`id` INTEGER NOT NULL, `price_weight` REAL NOT NULL, `volume_weight` REAL NOT NULL, `last7_pct` REAL NOT NULL, `last24_pct` REAL NOT NULL, `mcap_weight` REAL NOT NULL DEFAULT 0.5, `full_range` INTEGER NOT NULL DEFAULT 0, `currency` TEXT NOT NULL DEFAULT 'usd', `theme` TEXT NOT NULL DEFAULT 'system', `show_fng` INTEGER NOT NULL DEFAULT 0, `auto_update_interval_secs` INTEGER NOT NULL DEFAULT 300, `auto_update_enabled` INTEGER NOT NULL DEFAULT 0, `show_bot` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
            // One card whose power_manual is left at its default 0 and whose price stays null; the
            // version-1 test expects it back with cgId "bonk" and powerManual 0.
            db.execSQL("INSERT INTO cards (ticker, cgId, type, power, last_updated) VALUES (?, ?, ?, ?, ?)", arrayOf<Any>("BONK", "bonk", "meme", 40.0, 1000L))
            // The four weight columns are NOT NULL with no default, so the single settings row, id
            // 1, must give them.
            db.execSQL("INSERT INTO settings (id, price_weight, volume_weight, last7_pct, last24_pct) VALUES (1, 0.4, 0.3, 0.2, 0.1)")
            // Runs after the shared tables and rows exist, so a version's extra SQL can add tables
            // such as gib_history and insert into them.
            more.forEach { db.execSQL(it) }
            // Sets SQLite's user_version, which Room reads as the file's schema version when it
            // chooses which migrations to run.
            db.version = version
        }
    }

    /**
     * A gib snapshot with only ticker, ts and optionally power set; the five trailing nulls are
     * fields these tests never read.
     */
    private fun gib(ticker: String, ts: Long, power: Double? = null, id: Long = 0) =
        GibHistoryEntity(id, ticker, ts, power, null, null, null, null, null)

    /**
     * Needs open() first. Each row becomes its columns joined by '|', with SQL NULL written as the
     * text null, so a row (0.5, 'usd') reads "0.5|usd"; generateSequence stops at the first null,
     * which is when moveToNext returns false.
     */
    private fun query(sql: String): List<String> =
        database!!.openHelper.writableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "null" } else null }.toList()
        }

    /**
     * The version-1 fixture has no gib_history table; the test expects the migrations to add it
     * with a unique index, keep the card and settings rows, and leave the file at version 6.
     */
    @Test
    fun version1FileOpensAtVersion6WithRowsKeptAndDaosWorking() = runBlocking {
        oldFile(1)
        val db = open()
        val cards = db.cardDao()

        val kept = cards.getCard("BONK")!!
        assertEquals("bonk", kept.cgId)
        assertEquals(0, kept.powerManual)
        assertEquals(listOf("0.5|usd|system|300|0"), query("SELECT mcap_weight, currency, theme, auto_update_interval_secs, show_bot FROM settings"))
        assertEquals(listOf("index_gib_history_ticker_ts|1"), query("SELECT name, \"unique\" FROM pragma_index_list('gib_history')"))
        assertEquals(6, db.openHelper.writableDatabase.version)

        // WIF is new, with powerManual 1; BONK already exists and is overwritten, so its power
        // goes from 40 to 45 and last_updated from 1000 to 3000.
        cards.upsertAll(listOf(
            CardEntity("WIF", "dogwifcoin", "meme", 2.5, null, null, null, null, 70.0, 1, 2000L),
            CardEntity("BONK", "bonk", "meme", 0.1, null, null, null, null, 45.0, 0, 3000L),
        ))
        // WIF comes first although BONK was stored first and sorts first by name, so this
        // assertion pins getAllCards' order; in these rows WIF also has the higher power, 70
        // against 45.
        assertEquals(listOf("WIF", "BONK"), cards.getAllCards().map { it.ticker })
        assertEquals(45.0, cards.getCard("BONK")!!.power)
        // WIF only exists because of the upsert above, so its absence shows that deleteAll removed
        // it.
        cards.deleteAll()
        assertNull(cards.getCard("WIF"))

        val history = db.historyDao()
        // Each of the three history tables is still empty for BONK at this point, so no gated
        // insert can be held back by an earlier snapshot.
        history.insertGibSnapGated(gib("BONK", 0L, power = 40.0))
        history.insertPriceSnapGated(PriceHistoryEntity("BONK", 0L, 0.1, "coingecko", null, 5.0))
        history.insertLongSnapGated(LongHistoryEntity("BONK", 0L, 40.0, 1.0, 2.0, 0.1, null, null))
        assertEquals(listOf(40.0), history.getGibHistory("BONK").map { it.power })
        assertEquals(listOf("coingecko"), history.getPriceHistory("BONK").map { it.source })
        assertEquals(listOf(2.0), history.getLongHistory("BONK").map { it.p24h })
    }

    @Test
    fun version2FileKeepsTheNewestOfDuplicateGibSnaps() = runBlocking {
        // Ids 3 and 8 share ticker BONK and ts 100 under a non-unique index; the test expects the
        // migration to keep only the higher id, 8 with power 2.0, and to make the index unique.
        oldFile(2,
            "CREATE TABLE gib_history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ticker TEXT NOT NULL, ts INTEGER NOT NULL, power REAL, p7d REAL, p24h REAL, price REAL, volume REAL, mcap REAL)",
            "CREATE INDEX index_gib_history_ticker_ts ON gib_history (ticker ASC, ts DESC)",
            "INSERT INTO gib_history (id, ticker, ts, power) VALUES (3, 'BONK', 100, 1.0), (8, 'BONK', 100, 2.0), (9, 'BONK', 200, 3.0)",
        )
        val history = open().historyDao()

        // Rows come back in ts order, 100 then 200, and id 3 is gone.
        assertEquals(listOf(8L to 2.0, 9L to 3.0), history.getGibHistory("BONK").map { it.id to it.power })
        assertEquals(listOf("index_gib_history_ticker_ts|1"), query("SELECT name, \"unique\" FROM pragma_index_list('gib_history')"))
    }

    @Test
    fun gatedInsertsKeepTheMinimumGapPerTicker() = runBlocking {
        val history = open().historyDao()
        val gap = AppConfig.HISTORY_MIN_GAP_MS

        // Traced against the expected result: 1000 is kept as the first; 1000+gap-1 is one
        // millisecond short of the gap and dropped; 1000+gap is exactly one gap later and kept;
        // 500 lies before the newest kept snapshot and is dropped too.
        for (ts in listOf(1_000L, 1_000L + gap - 1, 1_000L + gap, 500L)) history.insertGibSnapGated(gib("BONK", ts))
        // WIF at 1500 is kept although it is within the gap of BONK's 1000, so the gap is measured
        // per ticker.
        history.insertGibSnapGated(gib("WIF", 1_500L))
        // The price and long tables follow the same rule: 0 is kept, gap/2 is dropped, gap is
        // kept.
        for (ts in listOf(0L, gap / 2, gap)) {
            history.insertPriceSnapGated(PriceHistoryEntity("BONK", ts, 1.0, "coingecko", null, null))
            history.insertLongSnapGated(LongHistoryEntity("BONK", ts, null, null, null, 1.0, null, null))
        }

        assertEquals(listOf(1_000L, 1_000L + gap), history.getGibHistory("BONK").map { it.ts })
        assertEquals(listOf(1_500L), history.getGibHistory("WIF").map { it.ts })
        assertEquals(listOf(0L, gap), history.getPriceHistory("BONK").map { it.ts })
        assertEquals(listOf(0L, gap), history.getLongHistory("BONK").map { it.ts })
    }

    @Test
    fun windowedBatchSkipsSnapsWithinAnHourOfTheLatest() = runBlocking {
        val history = open().historyDao()
        val hour = 3_600_000L

        // Within this one batch, 10.5h falls within an hour of BONK's 10h and is skipped; 11h is
        // exactly an hour later and kept; WIF's 10h is kept because the window is per ticker.
        history.insertGibSnapsAll(listOf(gib("BONK", 10 * hour), gib("BONK", 10 * hour + hour / 2), gib("WIF", 10 * hour), gib("BONK", 11 * hour)))
        // The second batch's 11h-1 is checked against the stored latest, 11h, and is skipped even
        // though it is earlier than that row.
        history.insertGibSnapsAll(listOf(gib("BONK", 11 * hour - 1)))

        assertEquals(listOf(10 * hour, 11 * hour), history.getGibHistory("BONK").map { it.ts })
        assertEquals(1, history.getGibHistoryCount("WIF"))
    }

    @Test
    fun trimsAndOldestDeletesRemoveOnlyTheOldestRows() = runBlocking {
        val history = open().historyDao()
        // The second ts 50 collides with the unique (ticker, ts) index, so BONK ends up with five
        // rows, 10 to 50, whether the duplicate is ignored or replaces the first.
        history.insertGibSnapsBatch((1..5).map { gib("BONK", it * 10L) } + gib("BONK", 50L))
        history.insertGibSnap(gib("WIF", 10L))
        // Inserted out of ts order, so the deletes below must pick the smallest ts (10) rather
        // than the first row inserted (30).
        for (ts in listOf(30L, 10L, 20L)) {
            history.insertPriceSnap(PriceHistoryEntity("BONK", ts, 1.0, "coingecko", null, null))
            history.insertLongSnap(LongHistoryEntity("BONK", ts, null, null, null, 1.0, null, null))
        }

        // Trimming BONK to 2 keeps 40 and 50, and deleting the oldest then leaves only 50; WIF's
        // single row is untouched because both calls are per ticker.
        history.trimGibHistoryToCap("BONK", 2)
        history.deleteOldestGibSnap("BONK")
        history.deleteOldestPriceSnap("BONK")
        history.deleteOldestLongSnap("BONK")

        assertEquals(listOf(50L), history.getGibHistory("BONK").map { it.ts })
        assertEquals(1, history.getGibHistoryCount("WIF"))
        assertEquals(listOf(20L, 30L), history.getPriceHistory("BONK").map { it.ts })
        assertEquals(listOf(20L, 30L), history.getLongHistory("BONK").map { it.ts })
        // 30 is the highest ts, not the last one inserted, which was 20.
        assertEquals(30L, history.getLatestPriceSnapTs("BONK"))
    }
}
