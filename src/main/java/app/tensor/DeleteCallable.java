package app.tensor;

import java.util.concurrent.Callable;

/**
 * Runs one of six DAO statements bound to a single name. Each statement runs in its own
 * transaction.
 */
public final class DeleteCallable implements Callable {
    public final int queryIndex;
    public final String name;
    public final HistoryDao_Impl owner;

    public DeleteCallable(HistoryDao_Impl historyDao_Impl, String str, int i) {
        this.queryIndex = i;
        this.owner = historyDao_Impl;
        this.name = str;
    }

    @Override
    public final Object call() {
        HistoryDao_Impl historyDao_Impl;
        N1.H_2 queryFactory;
        G1.g_2 statement;
        // queryIndex selects which delete statement of the DAO is run
        switch (this.queryIndex) {
            case 0:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.priceDeleteAdapter;
                statement = queryFactory.a();
                // The name fills the only parameter, index 1. The statement is taken from the
                // adapter and must be returned to that same adapter.
                statement.j(1, this.name);
                try {
                    // setTransactionSuccessful is reached only if the statement did not throw.
                    // Otherwise endTransaction rolls the delete back.
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.p();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    // This outer finally hands the statement back even when opening or running the
                    // transaction fails, so the adapter gets it back on every path.
                    queryFactory.k(statement);
                }
                return Q3.n_2.a;
            case 1:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.priceTickerDeleteAdapter;
                statement = queryFactory.a();
                statement.j(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.p();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.k(statement);
                }
                return Q3.n_2.a;
            case 2:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.longTickerDeleteAdapter;
                statement = queryFactory.a();
                statement.j(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.p();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.k(statement);
                }
                return Q3.n_2.a;
            case 3:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.gibDeleteAdapter;
                statement = queryFactory.a();
                statement.j(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.p();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.k(statement);
                }
                return Q3.n_2.a;
            case 4:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.gibTickerDeleteAdapter;
                statement = queryFactory.a();
                statement.j(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.p();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.k(statement);
                }
                return Q3.n_2.a;
            // Any index outside 0 to 4, including a negative one, runs the trim statement instead
            // of failing.
            default:
                historyDao_Impl = this.owner;
                queryFactory = historyDao_Impl.gibTrimAdapter;
                statement = queryFactory.a();
                statement.j(1, this.name);
                try {
                    historyDao_Impl.database.beginTransaction();
                    try {
                        statement.p();
                        historyDao_Impl.database.setTransactionSuccessful();
                    } finally {
                        historyDao_Impl.database.endTransaction();
                    }
                } finally {
                    queryFactory.k(statement);
                }
                return Q3.n_2.a;
        }
    }
}
