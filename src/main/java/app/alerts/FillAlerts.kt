package app.alerts

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The mints of the player's filled bids as the market mirror reports them, for the screens to announce. */
object FillAlerts {
    private val filled = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val fills: SharedFlow<String> = filled.asSharedFlow()

    fun post(mint: String) {
        filled.tryEmit(mint)
    }
}
