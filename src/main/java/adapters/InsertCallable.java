/*
 * Performs one insert, chosen by kind, inside a transaction on the DAO's database and returns
 * Unit.INSTANCE.
 */
package adapters;

import app.tensor.HistoryDao_Impl;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Runs one insert of HistoryDao_Impl inside a transaction: 3 price snap, 4 long snap, 5 a batch of
 * gib snaps skipping conflicts, 6 one gib snap.
 */
public final class InsertCallable implements Callable {
    public final int kind;
    public final HistoryDao_Impl dao;
    public final Object arg;

    public InsertCallable(int kind, HistoryDao_Impl dao, Object arg) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            // Any kind other than 3, 4 or 5 takes the default branch and inserts one gib snapshot.
            // arg must be the entity type that adapter binds.
            switch (this.kind) {
                case 3:
                    this.dao.priceInsertAdapter.insert(this.arg);
                    break;
                case 4:
                    this.dao.longInsertAdapter.insert(this.arg);
                    break;
                case 5:
                    // A fresh id-12 adapter is built on each call, so its statement is compiled
                    // again each time. A conflicting row in the list is skipped without ending the
                    // transaction.
                    new InsertAdapter(this.dao.database, 12).insert((List) this.arg);
                    break;
                default:
                    this.dao.gibInsertAdapter.insert(this.arg);
            }
            // Reached only if the insert returned normally. If it throws, endTransaction in
            // finally rolls the insert back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
