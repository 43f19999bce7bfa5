/*
 * Turns the cursor of one prepared read into the value returned by the matching HistoryDao_Impl
 * method. The DAO acquires and binds the statement, passes it here with an id, and hands this
 * callable to QueryExecutor.query. In call, the id picks a branch, which passes the DAO's database
 * and the statement to SharedUtils.queryAndCopyWindowed to get a cursor. List branches look up
 * column indices by name once, then build one entity per row in the order the SQL sorts them.
 * Single-row branches read only the first row and give null for a missing entity or timestamp, or
 * 0 for a missing count.
 */
package app.tensor;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.strategist.ui.SharedUtils;
import emoji.startup.ArrowUpIconCache;
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.LongHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity;

/**
 * Maps one read query of HistoryDao_Impl to its result: a list of entities, a single entity, a
 * count or a timestamp. Every branch releases the statement after the cursor is closed.
 */
public final class HistoryQueryCallable implements Callable {
    // Selects which of the DAO's read queries this callable maps.
    public final int queryId;
    /**
     * Only the DAO's database field is used here.
     */
    public final HistoryDao_Impl dao;
    /**
     * Already bound by the DAO when passed in; since every branch releases it at the end, an
     * instance serves one call only.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the arguments only; no query runs until call.
     */
    public HistoryQueryCallable(HistoryDao_Impl dao, RoomSQLiteQuery statement, int queryId) {
        this.queryId = queryId;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Ids map to DAO reads: 0 price by ticker, 1 all prices, 2 latest price row, 3 price
        // count, 4 latest price ts, 5 long by ticker, 6 long count, 7 latest long ts, 8 gib by
        // ticker, 9 all gib, 10 gib count; getLatestGibSnapTs passes 11, which falls to default.
        switch (this.queryId) {
            case 0: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    // Indices are resolved by name once before the loop, so the mapping does not
                    // depend on the column order SELECT * returns, and each row then reads by
                    // position.
                    int tickerIndex = ArrowUpIconCache.columnIndex(cursor, "ticker");
                    int tsIndex = ArrowUpIconCache.columnIndex(cursor, "ts");
                    int priceIndex = ArrowUpIconCache.columnIndex(cursor, "price");
                    int sourceIndex = ArrowUpIconCache.columnIndex(cursor, "source");
                    int volumeIndex = ArrowUpIconCache.columnIndex(cursor, "volume");
                    int mcapIndex = ArrowUpIconCache.columnIndex(cursor, "mcap");
                    // Presized from the row count; an empty result gives an empty list, never
                    // null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in the ascending ts order of the SQL.
                    while (cursor.moveToNext()) {
                        String ticker = cursor.getString(tickerIndex);
                        long ts = cursor.getLong(tsIndex);
                        // The isNull checks keep a SQL NULL as a null Double, where getDouble
                        // would give a number. ts and price (NOT NULL) are read as primitives with no such
                        // check.
                        double price = cursor.getDouble(priceIndex);
                        // getString gives null when source holds NULL, and that null is passed on
                        // to the entity.
                        String source = cursor.getString(sourceIndex);
                        Double volume = cursor.isNull(volumeIndex) ? null : Double.valueOf(cursor.getDouble(volumeIndex));
                        Double mcap = cursor.isNull(mcapIndex) ? null : Double.valueOf(cursor.getDouble(mcapIndex));
                        // The argument order must follow the PriceHistoryEntity constructor:
                        // price, source, volume, mcap.
                        list.add(new PriceHistoryEntity(ticker, ts, price, source, volume, mcap));
                    }
                    return list;
                } finally {
                    // The cursor is closed before the statement is released on every exit,
                    // including when mapping a row throws.
                    cursor.close();
                    this.statement.release();
                }
            }
            case 1: {
                // Same mapping as id 0, but the statement has no ticker filter, so the list holds
                // every ticker's rows grouped by ticker, each group oldest first.
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    int tickerIndex = ArrowUpIconCache.columnIndex(cursor, "ticker");
                    int tsIndex = ArrowUpIconCache.columnIndex(cursor, "ts");
                    int priceIndex = ArrowUpIconCache.columnIndex(cursor, "price");
                    int sourceIndex = ArrowUpIconCache.columnIndex(cursor, "source");
                    int volumeIndex = ArrowUpIconCache.columnIndex(cursor, "volume");
                    int mcapIndex = ArrowUpIconCache.columnIndex(cursor, "mcap");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String ticker = cursor.getString(tickerIndex);
                        long ts = cursor.getLong(tsIndex);
                        double price = cursor.getDouble(priceIndex);
                        String source = cursor.getString(sourceIndex);
                        Double volume = cursor.isNull(volumeIndex) ? null : Double.valueOf(cursor.getDouble(volumeIndex));
                        Double mcap = cursor.isNull(mcapIndex) ? null : Double.valueOf(cursor.getDouble(mcapIndex));
                        list.add(new PriceHistoryEntity(ticker, ts, price, source, volume, mcap));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 2: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    int tickerIndex = ArrowUpIconCache.columnIndex(cursor, "ticker");
                    int tsIndex = ArrowUpIconCache.columnIndex(cursor, "ts");
                    int priceIndex = ArrowUpIconCache.columnIndex(cursor, "price");
                    int sourceIndex = ArrowUpIconCache.columnIndex(cursor, "source");
                    int volumeIndex = ArrowUpIconCache.columnIndex(cursor, "volume");
                    int mcapIndex = ArrowUpIconCache.columnIndex(cursor, "mcap");
                    // Only the first row is read; the SQL's DESC LIMIT 1 makes that the newest
                    // snapshot, and no row gives null instead of an entity.
                    if (cursor.moveToFirst()) {
                        String ticker = cursor.getString(tickerIndex);
                        long ts = cursor.getLong(tsIndex);
                        double price = cursor.getDouble(priceIndex);
                        String source = cursor.getString(sourceIndex);
                        Double volume = cursor.isNull(volumeIndex) ? null : Double.valueOf(cursor.getDouble(volumeIndex));
                        Double mcap = cursor.isNull(mcapIndex) ? null : Double.valueOf(cursor.getDouble(mcapIndex));
                        return new PriceHistoryEntity(ticker, ts, price, source, volume, mcap);
                    }
                    return null;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 3: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    if (cursor.moveToFirst()) {
                        // COUNT(*) always yields one row, so this is the usual path; e.g. three
                        // stored snapshots for the ticker give 3.
                        return Integer.valueOf(cursor.getInt(0));
                    }
                    // Boxed to Integer just like the count above, so callers get an Integer on
                    // both paths.
                    return 0;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 4: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    // Null when there is no row or the ts is NULL; otherwise the newest ts as a
                    // Long, e.g. 250 from rows at 100 and 250.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 5: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    int tickerIndex = ArrowUpIconCache.columnIndex(cursor, "ticker");
                    int tsIndex = ArrowUpIconCache.columnIndex(cursor, "ts");
                    // Long rows carry power, p7d and p24h beside the price columns, and no id
                    // column is looked up.
                    int powerIndex = ArrowUpIconCache.columnIndex(cursor, "power");
                    int p7dIndex = ArrowUpIconCache.columnIndex(cursor, "p7d");
                    int p24hIndex = ArrowUpIconCache.columnIndex(cursor, "p24h");
                    int priceIndex = ArrowUpIconCache.columnIndex(cursor, "price");
                    int volumeIndex = ArrowUpIconCache.columnIndex(cursor, "volume");
                    int mcapIndex = ArrowUpIconCache.columnIndex(cursor, "mcap");
                    // Presized from the row count like the price list; zero rows give an empty
                    // list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String ticker = cursor.getString(tickerIndex);
                        long ts = cursor.getLong(tsIndex);
                        // power, p7d and p24h each keep a SQL NULL as a null Double through the
                        // same isNull check.
                        Double power = cursor.isNull(powerIndex) ? null : Double.valueOf(cursor.getDouble(powerIndex));
                        Double p7d = cursor.isNull(p7dIndex) ? null : Double.valueOf(cursor.getDouble(p7dIndex));
                        Double p24h = cursor.isNull(p24hIndex) ? null : Double.valueOf(cursor.getDouble(p24hIndex));
                        double price = cursor.getDouble(priceIndex);
                        Double volume = cursor.isNull(volumeIndex) ? null : Double.valueOf(cursor.getDouble(volumeIndex));
                        Double mcap = cursor.isNull(mcapIndex) ? null : Double.valueOf(cursor.getDouble(mcapIndex));
                        // LongHistoryEntity takes power, p7d, p24h, price, volume and mcap in that
                        // order, unlike PriceHistoryEntity. The reads must follow its constructor.
                        list.add(new LongHistoryEntity(ticker, ts, power, p7d, p24h, price, volume, mcap));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 6: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    if (cursor.moveToFirst()) {
                        return Integer.valueOf(cursor.getInt(0));
                    }
                    // Same fallback to 0 as id 3, here for the long_history count.
                    return 0;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 7: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    // Newest long_history ts or null, like id 4.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 8: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    // Gib rows also have an id column, read first in each row and passed first to
                    // GibHistoryEntity.
                    int idIndex = ArrowUpIconCache.columnIndex(cursor, "id");
                    int tickerIndex = ArrowUpIconCache.columnIndex(cursor, "ticker");
                    int tsIndex = ArrowUpIconCache.columnIndex(cursor, "ts");
                    int powerIndex = ArrowUpIconCache.columnIndex(cursor, "power");
                    int p7dIndex = ArrowUpIconCache.columnIndex(cursor, "p7d");
                    int p24hIndex = ArrowUpIconCache.columnIndex(cursor, "p24h");
                    int priceIndex = ArrowUpIconCache.columnIndex(cursor, "price");
                    int volumeIndex = ArrowUpIconCache.columnIndex(cursor, "volume");
                    int mcapIndex = ArrowUpIconCache.columnIndex(cursor, "mcap");
                    ArrayList list = new ArrayList(cursor.getCount());
                    // Rows come oldest first for one ticker, so the list's first entry holds the
                    // smallest ts.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String ticker = cursor.getString(tickerIndex);
                        long ts = cursor.getLong(tsIndex);
                        Double power = cursor.isNull(powerIndex) ? null : Double.valueOf(cursor.getDouble(powerIndex));
                        Double p7d = cursor.isNull(p7dIndex) ? null : Double.valueOf(cursor.getDouble(p7dIndex));
                        Double p24h = cursor.isNull(p24hIndex) ? null : Double.valueOf(cursor.getDouble(p24hIndex));
                        // Unlike the price and long mappings, price here is read through isNull,
                        // so a NULL price becomes a null Double.
                        Double price = cursor.isNull(priceIndex) ? null : Double.valueOf(cursor.getDouble(priceIndex));
                        Double volume = cursor.isNull(volumeIndex) ? null : Double.valueOf(cursor.getDouble(volumeIndex));
                        // mcap is read inline as the last constructor argument, with the same NULL
                        // check as the other optional columns.
                        list.add(new GibHistoryEntity(id, ticker, ts, power, p7d, p24h, price, volume, cursor.isNull(mcapIndex) ? null : Double.valueOf(cursor.getDouble(mcapIndex))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 9: {
                // Same mapping as id 8, over all tickers ordered by ticker then ts.
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    int idIndex = ArrowUpIconCache.columnIndex(cursor, "id");
                    int tickerIndex = ArrowUpIconCache.columnIndex(cursor, "ticker");
                    int tsIndex = ArrowUpIconCache.columnIndex(cursor, "ts");
                    int powerIndex = ArrowUpIconCache.columnIndex(cursor, "power");
                    int p7dIndex = ArrowUpIconCache.columnIndex(cursor, "p7d");
                    int p24hIndex = ArrowUpIconCache.columnIndex(cursor, "p24h");
                    int priceIndex = ArrowUpIconCache.columnIndex(cursor, "price");
                    int volumeIndex = ArrowUpIconCache.columnIndex(cursor, "volume");
                    int mcapIndex = ArrowUpIconCache.columnIndex(cursor, "mcap");
                    // Presized to the full table's row count, since this statement has no ticker
                    // filter.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String ticker = cursor.getString(tickerIndex);
                        long ts = cursor.getLong(tsIndex);
                        Double power = cursor.isNull(powerIndex) ? null : Double.valueOf(cursor.getDouble(powerIndex));
                        Double p7d = cursor.isNull(p7dIndex) ? null : Double.valueOf(cursor.getDouble(p7dIndex));
                        Double p24h = cursor.isNull(p24hIndex) ? null : Double.valueOf(cursor.getDouble(p24hIndex));
                        Double price = cursor.isNull(priceIndex) ? null : Double.valueOf(cursor.getDouble(priceIndex));
                        Double volume = cursor.isNull(volumeIndex) ? null : Double.valueOf(cursor.getDouble(volumeIndex));
                        list.add(new GibHistoryEntity(id, ticker, ts, power, p7d, p24h, price, volume, cursor.isNull(mcapIndex) ? null : Double.valueOf(cursor.getDouble(mcapIndex))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 10: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    if (cursor.moveToFirst()) {
                        return Integer.valueOf(cursor.getInt(0));
                    }
                    // Gib count fallback of 0, matching ids 3 and 6.
                    return 0;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Reached by id 11 from getLatestGibSnapTs and by any id outside 0 to 10; it reads
            // column 0 as a nullable Long like ids 4 and 7.
            default: {
                Cursor cursor = SharedUtils.queryAndCopyWindowed(this.dao.database, this.statement, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }
}
