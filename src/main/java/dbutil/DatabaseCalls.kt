package dbutil

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * Runs the card and settings DAO callables from suspend functions on Room's executors, each in a
 * transaction; reads are cancellable through the signal.
 */
object DatabaseCalls {
    suspend fun executeSuspending(database: RoomDatabase, callable: Callable<*>) {
        CoroutinesRoom.execute(database, true, callable)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <R> executeInTransactionCancellable(
        database: RoomDatabase,
        signal: CancellationSignal,
        callable: Callable<*>
    ): R = CoroutinesRoom.execute(database, true, signal, callable) as R
}
