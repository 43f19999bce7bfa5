/*
 * Launches ResetStateJob on the owner's viewModelScope and returns without waiting for it.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshCoroutine(
    val owner: UserViewModel,
) {
    suspend fun run() {
        val resetBlock = ResetStateJob(owner)
        owner.viewModelScope.launch { resetBlock.run() }
    }
}
