/*
 * Stores the signing provider's JSON form as the last wallet in prefs.
 */
package app.ui2

class SyncSchemeCoroutine(private val viewModel: SchemeViewModel, private val provider: SigningProvider) {

        suspend fun run() {
            val idx = provider.toJson()
            viewModel.prefs.saveLastWallet(idx)
        }
    }
