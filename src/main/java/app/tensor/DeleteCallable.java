/*
 * Runs one of six single-parameter delete statements owned by HistoryDao_Impl, picked by
 * queryIndex, and binds the given name to that statement's only placeholder. Each branch acquires
 * the statement from its shared factory and runs it inside a database transaction. It marks the
 * transaction successful only after the delete returns, then releases the statement in a finally
 * block. The number of rows deleted by executeUpdateDelete is discarded, and every path returns
 * Unit.
 */
package app.tensor;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteCallable implements Callable {
    public final int queryIndex;
    public final String name;
    public final HistoryDao_Impl owner;

    /**
     * The index is fixed at construction, so an instance runs the same statement every time it is
     * called.
     */
    public DeleteCallable(HistoryDao_Impl historyDao_Impl, String str, int i) {
        this.queryIndex = i;
        this.owner = historyDao_Impl;
        this.name = str;
    }

    @Override
    public final Object call() {
        HistoryDao_Impl historyDao_Impl;
        SharedSQLiteStatement queryFactory;
        SupportSQLiteStatement statement;
        // queryIndex selects which delete statement of the DAO is run
        switch (this.queryIndex) {
            // Index 0 selects priceDeleteAdapter; the later cases repeat these same steps with a
            // different statement.
            case 0:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.priceDeleteAdapter;
                // acquire takes the factory's shared statement. The release in the outer finally
                // hands it back so later calls can reuse it.
                statement = queryFactory.acquire();
                // Placeholders are 1-based, and the name is the only value bound.
                statement.bindString(1, this.name);
                try {
                    // setTransactionSuccessful is reached only when the delete does not throw.
                    // endTransaction then commits, or rolls back if success was never marked.
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    // The release runs even when beginning or ending the transaction throws, so
                    // the shared statement is never left acquired.
                    queryFactory.release(statement);
                }
                return Unit.INSTANCE;
            // Index 1 selects priceTickerDeleteAdapter, with the same bind, transaction and
            // release sequence as index 0.
            case 1:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.priceTickerDeleteAdapter;
                statement = queryFactory.acquire();
                statement.bindString(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.release(statement);
                }
                return Unit.INSTANCE;
            // Index 2 selects longTickerDeleteAdapter.
            case 2:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.longTickerDeleteAdapter;
                statement = queryFactory.acquire();
                statement.bindString(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.release(statement);
                }
                return Unit.INSTANCE;
            // Index 3 selects gibDeleteAdapter.
            case 3:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.gibDeleteAdapter;
                statement = queryFactory.acquire();
                statement.bindString(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.release(statement);
                }
                return Unit.INSTANCE;
            // Index 4 selects gibTickerDeleteAdapter.
            case 4:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.gibTickerDeleteAdapter;
                statement = queryFactory.acquire();
                statement.bindString(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.release(statement);
                }
                return Unit.INSTANCE;
            // Any other index, including negatives and values above 4, runs gibTrimAdapter. For
            // example, index 5 and index -1 both trim by name rather than failing.
            default:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.gibTrimAdapter;
                statement = queryFactory.acquire();
                statement.bindString(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.release(statement);
                }
                return Unit.INSTANCE;
        }
    }
}
