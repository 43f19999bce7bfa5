package app.ui2

import api.DiscordUrlFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine that loads a URL on the IO dispatcher and publishes it to
 * [UserViewModel.discordUrlMut] when it is not null.
 */
class LoadTitleCoroutine(
    private val owner: UserViewModel
) {
    suspend operator fun invoke() {
        // A null result from the fetch keeps the previously published URL instead of clearing it.
        val url = withContext(
            Dispatchers.IO,
            { DiscordUrlFetch(owner.gmsApiClient).fetch() }
        ) as String?
        if (url != null) {
            owner.discordUrlMut.value = url
        }
    }
}
