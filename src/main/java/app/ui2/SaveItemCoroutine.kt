/*
 * Suspend block that passes its captured id, tags, source, optional price and note to
 * repository.verifyPayment.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class SaveItemCoroutine(val repository: Nfts, val id: String, val tags: ArrayList<String>, val source: String, val price: Double?, val note: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.verifyPayment(id, tags, source, price, note)
    }
}
