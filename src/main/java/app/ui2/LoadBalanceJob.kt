package app.ui2

import kotlinx.coroutines.CancellationException

/**
 * Fetches the balance and stores it only when the fetch returned a value and
 * no balance is set yet. A failed fetch leaves the current value untouched.
 */
class LoadBalanceJob(
    private val balanceHolder: BalanceHolder,
) {

    suspend operator fun invoke() {
        val fetched = try {
            balanceHolder.store.fetchBalance()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A failed fetch is treated like an empty one.
            null
        }
        // A balance already set, even one set while the fetch ran, is never overwritten.
        if (fetched != null && balanceHolder.balance.value == null) {
            balanceHolder.balance.value = fetched
        }
    }
}
