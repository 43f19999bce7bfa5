package app.tensor;

import java.util.concurrent.Callable;

/**
 * Runs the cleanup statement for one name inside a transaction.
 */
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
        G1.g_2 statement = this.this$0.cleanupHelper.a();
        // The name is bound twice, to parameters 1 and 2. The cutoff is widened to long and fills
        // parameter 3.
        statement.j(1, this.val$name);
        statement.j(2, this.val$name);
        statement.I(3, (long) this.val$cutoff);
        try {
            this.this$0.database.beginTransaction();
            try {
                statement.p();
                this.this$0.database.setTransactionSuccessful();
            } finally {
                this.this$0.database.endTransaction();
            }
        } finally {
            this.this$0.cleanupHelper.k(statement);
        }
        return Q3.n_2.a;
    }
}
