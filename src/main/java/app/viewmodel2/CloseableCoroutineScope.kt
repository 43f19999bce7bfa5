/*
 * Presents a coroutine context as a scope that is also AutoCloseable; closing it cancels the
 * context's Job, which stops its coroutines.
 */
package app.viewmodel2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(val scopeContext: CoroutineContext) : AutoCloseable, CoroutineScope
{
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override fun close ()
    {
        scopeContext.cancel()
    }
}
