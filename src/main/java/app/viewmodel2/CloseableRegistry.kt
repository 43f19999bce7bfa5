/*
 * Gathers AutoCloseable objects under a shared lock, with a map kept for keyed entries. Once
 * isClosed is set, any newly added closeable is closed at once instead of being stored.
 */
package app.viewmodel2

class CloseableRegistry
{
    @Volatile
    var isClosed = false
    val lock = LockObject()
    val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    val closeables = mutableSetOf<AutoCloseable>()

    companion object
    {
        // Does nothing for null, and wraps any exception thrown by close in a RuntimeException
        // that it rethrows.
        @JvmStatic
        fun closeQuietly (closeable: AutoCloseable?)
        {
            if (closeable == null)
                return

            try
            {
                closeable.close()
            } catch (e: Exception)
            {
                throw RuntimeException(e)
            }
        }
    }

    fun addCloseable (closeable: AutoCloseable)
    {
        // Once closed, new closeables are closed right away instead of being registered
        if (isClosed)
        {
            closeQuietly(closeable)
            return
        }
        // Backed by a set, so adding the same instance twice keeps a single entry.
        synchronized(lock) { closeables.add(closeable) }
    }
}
