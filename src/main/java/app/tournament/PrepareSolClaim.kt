package app.tournament

import api.ClaimResult
import api.claimTxBuildCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Build the claim transaction on the IO dispatcher. */
internal suspend fun WalletViewModel.prepareSolClaim(): ClaimResult =
    withContext(Dispatchers.IO) {
        // Reads the currency pick at call time; the second argument is always "SOL".
        claimTxBuildCoroutine(gmsApi, currencyMutable.value, "SOL")
    }
