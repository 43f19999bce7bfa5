package app.ui2

import kotlinx.coroutines.CoroutineScope

/**
 * The profile's first load: the account's tier and balances, the badge shelf and the identity
 * status, each fetched from the backend. Without a sign-in nothing is fetched. The refreshing flag
 * is up while it runs.
 */
class StartupJob(private val viewModel: UserViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.prefs.syncWithBackend() == null) return
        viewModel.refreshingMut.value = true
        try {
            viewModel.tierRepository.refreshAll()
            viewModel.tierRepository.fetchGmsStatus()
            StartupRefresher(viewModel).refresh()
            viewModel.refreshIdentityStatus()
        } finally {
            viewModel.refreshingMut.value = false
        }
    }
}
