/*
 * Room queries for the price, long and GIB history tables: plain inserts, per-ticker reads ordered
 * oldest first, counts, deletions and trims. Each gated insert runs inside one transaction. It
 * first reads the ticker's latest ts through the matching getLatest query and then inserts only if
 * the new snapshot lies far enough after it, so the read and the write see the same state.
 */
package xyz.elmetor.gibmemestrategist.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

// ── DAO ───────────────────────────────────────────────────────────────────────

@Dao
interface HistoryDao {

    /**
     * Uses the default ABORT strategy: a second row with the same ticker and ts breaks the table's
     * composite key and the call throws.
     */
    @Insert
    suspend fun insertPriceSnap(snap: PriceHistoryEntity)

    @Insert
    suspend fun insertLongSnap(snap: LongHistoryEntity)

    /**
     * Also ABORT: a repeated ticker and ts breaks the unique index and throws, unlike
     * insertGibSnapsBatch, which skips such rows.
     */
    @Insert
    suspend fun insertGibSnap(snap: GibHistoryEntity)

    @Query("SELECT * FROM price_history WHERE ticker = :ticker ORDER BY ts ASC")
    suspend fun getPriceHistory(ticker: String): List<PriceHistoryEntity>

    @Query("SELECT * FROM price_history ORDER BY ticker ASC, ts ASC")
    suspend fun getAllPriceHistory(): List<PriceHistoryEntity>

    @Query("SELECT COUNT(*) FROM price_history WHERE ticker = :ticker")
    suspend fun getPriceHistoryCount(ticker: String): Int

    @Query("DELETE FROM price_history WHERE ticker = :ticker")
    suspend fun deletePriceHistoryForTicker(ticker: String)

    @Query("DELETE FROM price_history")
    suspend fun deleteAllPriceHistory()

    @Query("SELECT * FROM long_history WHERE ticker = :ticker ORDER BY ts ASC")
    suspend fun getLongHistory(ticker: String): List<LongHistoryEntity>

    @Query("SELECT COUNT(*) FROM long_history WHERE ticker = :ticker")
    suspend fun getLongHistoryCount(ticker: String): Int

    @Query("DELETE FROM long_history WHERE ticker = :ticker")
    suspend fun deleteLongHistoryForTicker(ticker: String)

    @Query("SELECT * FROM gib_history WHERE ticker = :ticker ORDER BY ts ASC")
    suspend fun getGibHistory(ticker: String): List<GibHistoryEntity>

    @Query("SELECT * FROM gib_history ORDER BY ticker ASC, ts ASC")
    suspend fun getAllGibHistory(): List<GibHistoryEntity>

    @Query("SELECT COUNT(*) FROM gib_history WHERE ticker = :ticker")
    suspend fun getGibHistoryCount(ticker: String): Int

    @Query("DELETE FROM gib_history WHERE ticker = :ticker")
    suspend fun deleteGibHistoryForTicker(ticker: String)

    /** Deletes the oldest GIB rows for a ticker, keeping only the [cap] most recent. */
    @Query("""
        DELETE FROM gib_history
        WHERE ticker = :ticker AND id NOT IN (
          SELECT id FROM gib_history WHERE ticker = :ticker ORDER BY ts DESC LIMIT :cap
        )
    """)
    /**
     * Example: with cap 3 and rows at ts 1 to 5, rows 5, 4 and 3 stay. A cap of 0 empties the
     * ticker, while a negative cap means no limit in SQLite and deletes nothing.
     */
    suspend fun trimGibHistoryToCap(ticker: String, cap: Int)

    /** Bulk insert. IGNORE skips duplicates. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertGibSnapsBatch(snaps: List<GibHistoryEntity>)

    /**
     * Transaction-safe batch insert: inserts each snap unless it lies within one hour
     * of the latest stored snap for its ticker or repeats a stored (ticker, ts).
     * Wrapped in @Transaction so concurrent reads see a consistent state.
     */
    @Transaction
    suspend fun insertGibSnapsAll(snaps: List<GibHistoryEntity>) {
        // The latest ts is read again for each snap, so snaps inserted earlier in the same list
        // gate later ones: two snaps of one ticker 20 minutes apart yield one row. Math.abs also
        // skips snaps up to an hour before the latest, while one exactly 3,600,000 ms away is
        // inserted.
        snaps.forEach { snap ->
            if (getLatestGibSnapTs(snap.ticker)?.let { Math.abs(snap.ts - it) < 3_600_000L } != true)
                insertGibSnapsBatch(listOf(snap))
        }
    }

    @Query("SELECT ts FROM gib_history WHERE ticker = :ticker ORDER BY ts DESC LIMIT 1")
    suspend fun getLatestGibSnapTs(ticker: String): Long?

    /**
     * Transaction-safe minimum-gap insert: reads the latest stored ts and inserts
     * only if the new snap is ≥ AppConfig.HISTORY_MIN_GAP_MS after the last one.
     */
    @Transaction
    suspend fun insertGibSnapGated(snap: GibHistoryEntity) {
        // Without abs, a snap older than the latest gives a negative difference and is dropped,
        // while a ticker with no rows always accepts its first snap.
        val last = getLatestGibSnapTs(snap.ticker)
        if (last == null || snap.ts - last >= AppConfig.HISTORY_MIN_GAP_MS)
            insertGibSnap(snap)
    }

    @Query("SELECT ts FROM long_history WHERE ticker = :ticker ORDER BY ts DESC LIMIT 1")
    suspend fun getLatestLongSnapTs(ticker: String): Long?

    @Transaction
    suspend fun insertLongSnapGated(snap: LongHistoryEntity) {
        // Same gate as insertGibSnapGated, applied to long_history.
        val last = getLatestLongSnapTs(snap.ticker)
        if (last == null || snap.ts - last >= AppConfig.HISTORY_MIN_GAP_MS)
            insertLongSnap(snap)
    }

    @Query("SELECT ts FROM price_history WHERE ticker = :ticker ORDER BY ts DESC LIMIT 1")
    suspend fun getLatestPriceSnapTs(ticker: String): Long?

    @Transaction
    suspend fun insertPriceSnapGated(snap: PriceHistoryEntity) {
        val last = getLatestPriceSnapTs(snap.ticker)
        if (last == null || snap.ts - last >= AppConfig.HISTORY_MIN_GAP_MS)
            insertPriceSnap(snap)
    }

    @Query("""
        DELETE FROM gib_history 
        WHERE id = (SELECT id FROM gib_history WHERE ticker = :ticker ORDER BY ts ASC LIMIT 1)
    """)
    /**
     * Deletes the single oldest row by its id; the unique index rules out ties on ts, and with no
     * rows the subquery yields NULL, which matches nothing.
     */
    suspend fun deleteOldestGibSnap(ticker: String)

    @Query("""
        DELETE FROM long_history 
        WHERE ticker = :ticker AND ts = (SELECT MIN(ts) FROM long_history WHERE ticker = :ticker)
    """)
    /**
     * The (ticker, ts) key means MIN(ts) picks at most one row; a ticker with no rows gives NULL
     * and deletes nothing.
     */
    suspend fun deleteOldestLongSnap(ticker: String)

    @Query("""
        DELETE FROM price_history 
        WHERE ticker = :ticker AND ts = (SELECT MIN(ts) FROM price_history WHERE ticker = :ticker)
    """)
    suspend fun deleteOldestPriceSnap(ticker: String)

    /** Latest CoinGecko price snap without volume for a ticker. */
    @Query("""
        SELECT * FROM price_history
        WHERE ticker = :ticker AND source = 'coingecko' AND volume IS NULL
        ORDER BY ts DESC LIMIT 1
    """)
    /**
     * Returns the newest matching row by ts, or null when none exists.
     */
    suspend fun getLatestPriceSnap(ticker: String): PriceHistoryEntity?

}
