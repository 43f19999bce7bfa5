/*
 * Runs one shared Room statement inside a transaction and returns Unit. When kind is 0 it uses
 * CardSettingsDaoImpl's extras statement on that DAO's store database. For any other kind it uses
 * HistoryDao_Impl's longDeleteAdapter on that DAO's database. The source must be the class that
 * matches kind, or the cast throws ClassCastException.
 */
package app.tensor;

import androidx.room.RoomDatabase;
import app.viewmodel.CardSettingsDaoImpl;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import xyz.elmetor.gibmemestrategist.database.CardDatabase_Impl;
import kotlin.Unit;

public final class TransactionRunner implements Callable {
    public final int kind;
    public final Object source;

    /**
     * kind selects the branch in call, and source must be the matching DAO object.
     */
    public TransactionRunner(int n, Object o) {
        this.kind = n;
        this.source = o;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final CardSettingsDaoImpl cardSettingsDaoImpl = (CardSettingsDaoImpl) this.source;
                final SharedSQLiteStatement queryFactory = (SharedSQLiteStatement) cardSettingsDaoImpl.extras;
                final RoomDatabase roomDatabase = (CardDatabase_Impl) cardSettingsDaoImpl.store;
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back to the SharedSQLiteStatement even when the update or
                // the commit throws.
                final SupportSQLiteStatement acquire = queryFactory.acquire();
                try {
                    // setTransactionSuccessful is reached only if executeUpdateDelete finishes.
                    // endTransaction then commits, or rolls back when an exception skipped that
                    // call.
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    queryFactory.release(acquire);
                }
                // The affected-row count from executeUpdateDelete is discarded; callers receive
                // only Unit.
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every kind other than 0, and runs the same acquire, transaction and
                // release sequence.
                final HistoryDao_Impl historyDao_Impl = (HistoryDao_Impl) this.source;
                final SharedSQLiteStatement longDeleteAdapter = historyDao_Impl.longDeleteAdapter;
                final RoomDatabase database = historyDao_Impl.database;
                final SupportSQLiteStatement acquire2 = longDeleteAdapter.acquire();
                try {
                    database.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    longDeleteAdapter.release(acquire2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
