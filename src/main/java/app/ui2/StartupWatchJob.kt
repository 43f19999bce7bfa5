package app.ui2

import kotlinx.coroutines.CoroutineScope

/** Keeps the profile's wallet ([UserViewModel.codeMut]) on the stored one as the account changes (sign-in, sign-out). */
class StartupWatchJob(private val viewModel: UserViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.tierRepository.account.collect {
            viewModel.codeMut.value = viewModel.prefs.fetchPortfolio()
        }
    }
}
