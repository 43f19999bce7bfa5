/*
 * Exposes an update state that starts as BidMode and, once per ViewModel instance, checks for an
 * update on the IO dispatcher. A non-null result replaces the state with a VoidAction carrying the
 * latest version, its name and the download URL; a null result leaves BidMode in place.
 */
package app.animation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tensor.GmsBidFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.elmetor.gibmemestrategist.schemes.UpdateInfo

class UpdateViewModel(
    context: Context,
    private val updateRepository: GmsBidFetcher
) : ViewModel() {

    /**
     * Typed Any, so collectors must tell BidMode from VoidAction by type.
     */
    private val state = MutableStateFlow<Any>(BidMode)
    val stateFlow: StateFlow<Any> = state.asStateFlow()

    init {
        viewModelScope.launch {
            val info: UpdateInfo? = withContext(Dispatchers.IO) { updateRepository.checkForUpdate() }
            if (info != null) {
                state.value = VoidAction(
                    info.latestVersion,
                    info.latestVersionName,
                    info.downloadUrl,
                )
            }
        }
    }
}
