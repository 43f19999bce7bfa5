/*
 * Runs the DAO's cleanup statement for one name and a numeric cutoff inside a database
 * transaction, then returns Unit.
 */
package app.tensor;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteByNameCallable implements Callable {
    public final int val$cutoff;
    public final String val$name;
    public final HistoryDao_Impl this$0;

    public DeleteByNameCallable(HistoryDao_Impl historyDao_Impl, String str, int cutoff) {
        this.this$0 = historyDao_Impl;
        this.val$name = str;
        this.val$cutoff = cutoff;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.this$0.cleanupHelper.acquire();
        // The same name fills both placeholders 1 and 2, and the int cutoff is widened to long for
        // placeholder 3, so the statement's parameters must follow that order.
        statement.bindString(1, this.val$name);
        statement.bindString(2, this.val$name);
        statement.bindLong(3, (long) this.val$cutoff);
        // If the delete throws, success is never marked and endTransaction rolls back. The outer
        // finally returns the shared statement even when beginTransaction itself fails.
        try {
            this.this$0.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.this$0.database.setTransactionSuccessful();
            } finally {
                this.this$0.database.endTransaction();
            }
        } finally {
            this.this$0.cleanupHelper.release(statement);
        }
        return Unit.INSTANCE;
    }
}
