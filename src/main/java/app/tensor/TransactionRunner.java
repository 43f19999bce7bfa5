package app.tensor;

import androidx.room.RoomDatabase;
import app.viewmodel.CardSettingsDaoImpl;
import java.util.concurrent.Callable;
import statements.CardDaoStatement;
import xyz.elmetor.gibmemestrategist.database.CardDatabase_Impl;
import kotlin.Unit;

/**
 * Runs one prepared statement inside a Room transaction. kind 0 uses CardSettingsDaoImpl; any
 * other kind uses HistoryDao_Impl.
 */
public final class TransactionRunner implements Callable {
    public final int kind;
    public final Object source;

    public TransactionRunner(int n, Object o) {
        this.kind = n;
        this.source = o;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final CardSettingsDaoImpl cardSettingsDaoImpl = (CardSettingsDaoImpl) this.source;
                final N1.H_2 queryFactory = (CardDaoStatement) cardSettingsDaoImpl.extras;
                final RoomDatabase roomDatabase = (CardDatabase_Impl) cardSettingsDaoImpl.store;
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back even if beginTransaction throws.
                final G1.g_2 acquire = queryFactory.a();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.p();
                        // Without this call, endTransaction rolls the work back. An exception from
                        // p() skips it.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    queryFactory.k(acquire);
                }
                return Unit.INSTANCE;
            }
            default: {
                final HistoryDao_Impl historyDao_Impl = (HistoryDao_Impl) this.source;
                final N1.H_2 longDeleteAdapter = historyDao_Impl.longDeleteAdapter;
                final RoomDatabase database = historyDao_Impl.database;
                final G1.g_2 acquire2 = longDeleteAdapter.a();
                try {
                    database.beginTransaction();
                    try {
                        acquire2.p();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    longDeleteAdapter.k(acquire2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
