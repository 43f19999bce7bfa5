/*
 * Implements HistoryDao for three tables, price_history, long_history and gib_history, each with
 * insert, per-ticker read, count, latest-timestamp and delete operations. No method touches the
 * database directly: each builds a statement or a work object and returns whatever the executor or
 * withTransaction returns for the caller's continuation. Work objects receive the DAO itself plus
 * an integer code, and one callable class is reused across several methods with different codes.
 * The adapters are created once in the constructor and stay fixed for the DAO's lifetime.
 */
package app.tensor;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;

import java.util.List;

import emoji.startup.ArrowUpIconCache;
import xyz.elmetor.gibmemestrategist.database.CardDatabase_Impl;
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import xyz.elmetor.gibmemestrategist.database.LongHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity;

/**
 * Reads build a RoomSQLiteQuery statement, bind the ticker to placeholder 1 and run a HistoryQueryCallable
 * through QueryExecutor.query with a fresh CancellationSignal. Writes go through
 * QueryExecutor.execute, or through withTransaction for the batch and gated inserts.
 */
public final class HistoryDao_Impl implements HistoryDao {
    /**
     * Passed to every executor call, every withTransaction call and every adapter;
     * HistoryQueryCallable also reads it through the DAO to open its cursor.
     */
    public final CardDatabase_Impl database;
    /**
     * The three insert adapters are built with codes 8, 9 and 10 and the statement adapters with
     * codes 22 to 28; each field gets its own code.
     */
    public final adapters.InsertAdapter gibInsertAdapter;
    public final adapters.SharedStatement gibDeleteAdapter;
    /**
     * The only helper here of type GibHistoryDeleteQuery, built with code 1 rather than from the
     * adapters types.
     */
    public final GibHistoryDeleteQuery cleanupHelper;
    public final adapters.SharedStatement gibTickerDeleteAdapter;
    public final adapters.SharedStatement gibTrimAdapter;
    public final adapters.InsertAdapter longInsertAdapter;
    public final adapters.SharedStatement longDeleteAdapter;
    public final adapters.SharedStatement longTickerDeleteAdapter;
    public final adapters.InsertAdapter priceInsertAdapter;
    public final adapters.SharedStatement priceDeleteAdapter;
    public final adapters.SharedStatement priceTickerDeleteAdapter;

    /**
     * Every adapter is created eagerly from the one database, so all final fields are set before
     * any method can pass this DAO to a callable.
     */
    public HistoryDao_Impl(CardDatabase_Impl database) {
        this.database = database;
        this.gibInsertAdapter = new adapters.InsertAdapter(database, 8);
        this.longInsertAdapter = new adapters.InsertAdapter(database, 9);
        this.priceInsertAdapter = new adapters.InsertAdapter(database, 10);
        this.priceDeleteAdapter = new adapters.SharedStatement(database, 24);
        this.priceTickerDeleteAdapter = new adapters.SharedStatement(database, 25);
        this.longDeleteAdapter = new adapters.SharedStatement(database, 26);
        this.longTickerDeleteAdapter = new adapters.SharedStatement(database, 27);
        this.gibDeleteAdapter = new adapters.SharedStatement(database, 28);
        this.cleanupHelper = new GibHistoryDeleteQuery(database, 1);
        this.gibTickerDeleteAdapter = new adapters.SharedStatement(database, 22);
        this.gibTrimAdapter = new adapters.SharedStatement(database, 23);
    }

    @Override
    public Object insertGibSnap(GibHistoryEntity gibHistoryEntity, Continuation continuation) {
        // Single inserts use InsertCallable codes 6 for gib, 4 for long and 3 for price; the gib
        // list batch uses code 5.
        return dbexec.QueryExecutor.execute(this.database, new adapters.InsertCallable(6, this, gibHistoryEntity), continuation);
    }

    /**
     * The block gets code 5 and the list exactly as passed; nothing here checks for an empty list.
     */
    @Override
    public Object insertGibSnapsAll(List list, Continuation continuation) {
        // The windowed batch is a @Transaction default body and runs through withTransaction, like
        // the gated inserts.
        return ArrowUpIconCache.withTransaction(this.database, new kotlinx.coroutines.android.b_2(5, this, list), continuation);
    }

    /**
     * Callable id 8 maps each gib_history row, including its id column, to a GibHistoryEntity.
     */
    @Override
    public Object getGibHistory(String str, Continuation continuation) {
        // The second argument to acquire matches the number of ? placeholders: 1 here, 0 for the
        // unfiltered queries. Ascending ts returns the ticker's snapshots oldest first.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM gib_history WHERE ticker = ? ORDER BY ts ASC", 1);
        statement.bindString(1, str);
        // Ownership of the statement passes to the callable, which releases it after reading, so
        // this method must not use it again.
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 8), continuation);
    }

    @Override
    public Object getGibHistoryCount(String str, Continuation continuation) {
        // COUNT(*) always yields exactly one row, so callable id 10 returns the count, which is 0
        // for an unknown ticker.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM gib_history WHERE ticker = ?", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 10), continuation);
    }

    @Override
    public Object getAllGibHistory(Continuation continuation) {
        // No placeholders, so nothing is bound; ordering by ticker then ts keeps each ticker's
        // rows together and oldest first, e.g. (A,5), (A,9), (B,1). Callable id 9 maps them.
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM gib_history ORDER BY ticker ASC, ts ASC", 0), 9), continuation);
    }

    @Override
    public Object deleteOldestGibSnap(String str, Continuation continuation) {
        // DeleteCallable codes run 0 to 5: oldest price 0, price per ticker 1, oldest long 2, long
        // per ticker 3, oldest gib 4, gib per ticker 5.
        return dbexec.QueryExecutor.execute(this.database, new DeleteCallable(this, str, 4), continuation);
    }

    @Override
    public Object deleteGibHistoryForTicker(String str, Continuation continuation) {
        return dbexec.QueryExecutor.execute(this.database, new DeleteCallable(this, str, 5), continuation);
    }

    @Override
    public Object trimGibHistoryToCap(String str, int i, Continuation continuation) {
        // The one write that takes a second argument; the ticker and the cap i go to
        // DeleteByNameCallable unchanged.
        return dbexec.QueryExecutor.execute(this.database, new DeleteByNameCallable(this, str, i), continuation);
    }

    @Override
    public Object getLatestGibSnapTs(String str, Continuation continuation) {
        // DESC LIMIT 1 picks the newest ts: snapshots at 100 and 250 give 250. With no rows,
        // callable id 11, which lands in the callable's default branch, yields null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT ts FROM gib_history WHERE ticker = ? ORDER BY ts DESC LIMIT 1", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 11), continuation);
    }

    @Override
    public Object insertLongSnap(LongHistoryEntity longHistoryEntity, Continuation continuation) {
        return dbexec.QueryExecutor.execute(this.database, new adapters.InsertCallable(4, this, longHistoryEntity), continuation);
    }

    @Override
    public Object getLongHistory(String str, Continuation continuation) {
        // Callable id 5 maps rows to LongHistoryEntity without reading an id column, unlike the
        // gib mapping.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM long_history WHERE ticker = ? ORDER BY ts ASC", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 5), continuation);
    }

    @Override
    public Object getLongHistoryCount(String str, Continuation continuation) {
        // Same count shape as the gib and price counts, mapped by callable id 6.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM long_history WHERE ticker = ?", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 6), continuation);
    }

    @Override
    public Object getLatestLongSnapTs(String str, Continuation continuation) {
        // Callable id 7 returns the newest ts as a Long, or null when the ticker has no rows.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT ts FROM long_history WHERE ticker = ? ORDER BY ts DESC LIMIT 1", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 7), continuation);
    }

    @Override
    public Object getAllPriceHistory(Continuation continuation) {
        // Callable id 1 uses the same row mapping as id 0; only the SQL differs, with no ticker
        // filter and ticker-then-ts order.
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM price_history ORDER BY ticker ASC, ts ASC", 0), 1), continuation);
    }

    @Override
    public Object insertPriceSnap(PriceHistoryEntity priceHistoryEntity, Continuation continuation) {
        return dbexec.QueryExecutor.execute(this.database, new adapters.InsertCallable(3, this, priceHistoryEntity), continuation);
    }

    @Override
    public Object getPriceHistory(String str, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM price_history WHERE ticker = ? ORDER BY ts ASC", 1);
        statement.bindString(1, str);
        // Callable id 0; rows come back oldest first for the one ticker.
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 0), continuation);
    }

    @Override
    public Object getPriceHistoryCount(String str, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM price_history WHERE ticker = ?", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 3), continuation);
    }

    @Override
    public Object getLatestPriceSnap(String str, Continuation continuation) {
        // Selects the whole newest row rather than just ts; callable id 2 returns null when the
        // ticker has none.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM price_history WHERE ticker = ? ORDER BY ts DESC LIMIT 1", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 2), continuation);
    }

    @Override
    public Object getLatestPriceSnapTs(String str, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT ts FROM price_history WHERE ticker = ? ORDER BY ts DESC LIMIT 1", 1);
        statement.bindString(1, str);
        return dbexec.QueryExecutor.query(this.database, new CancellationSignal(), new HistoryQueryCallable(this, statement, 4), continuation);
    }

    @Override
    public Object deleteOldestPriceSnap(String str, Continuation continuation) {
        return dbexec.QueryExecutor.execute(this.database, new DeleteCallable(this, str, 0), continuation);
    }

    @Override
    public Object deleteOldestLongSnap(String str, Continuation continuation) {
        return dbexec.QueryExecutor.execute(this.database, new DeleteCallable(this, str, 2), continuation);
    }

    @Override
    public Object deletePriceHistoryForTicker(String str, Continuation continuation) {
        return dbexec.QueryExecutor.execute(this.database, new DeleteCallable(this, str, 1), continuation);
    }

    @Override
    public Object deleteLongHistoryForTicker(String str, Continuation continuation) {
        return dbexec.QueryExecutor.execute(this.database, new DeleteCallable(this, str, 3), continuation);
    }

    @Override
    public Object deleteAllPriceHistory(Continuation continuation) {
        // The only bulk delete here; it takes no ticker and runs a TransactionRunner with code 1
        // instead of a DeleteCallable.
        return dbexec.QueryExecutor.execute(this.database, new TransactionRunner(1, this), continuation);
    }

    @Override
    public Object insertGibSnapsBatch(List list, Continuation continuation) {
        // The plain batch insert (IGNORE) runs through QueryExecutor.execute like the single
        // inserts; gated inserts run through withTransaction.
        return dbexec.QueryExecutor.execute(this.database, new adapters.InsertCallable(5, this, list), continuation);
    }

    @Override
    public Object insertPriceSnapGated(PriceHistoryEntity priceHistoryEntity, Continuation continuation) {
        // Gated inserts hand the entity to withTransaction with block codes 2, 3 and 4 for price,
        // long and gib, unlike the plain inserts, which go through QueryExecutor.execute.
        return ArrowUpIconCache.withTransaction(this.database, new kotlinx.coroutines.android.b_2(2, this, priceHistoryEntity), continuation);
    }

    @Override
    public Object insertLongSnapGated(LongHistoryEntity longHistoryEntity, Continuation continuation) {
        return ArrowUpIconCache.withTransaction(this.database, new kotlinx.coroutines.android.b_2(3, this, longHistoryEntity), continuation);
    }

    @Override
    public Object insertGibSnapGated(GibHistoryEntity gibHistoryEntity, Continuation continuation) {
        return ArrowUpIconCache.withTransaction(this.database, new kotlinx.coroutines.android.b_2(4, this, gibHistoryEntity), continuation);
    }
}
