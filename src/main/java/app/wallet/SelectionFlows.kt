package app.wallet

import kotlinx.coroutines.flow.MutableStateFlow

/** The item picked on the wallet screens; ResetAction's CLEAR_SELECTION clears it. */
object SelectionFlows {
    val selection = MutableStateFlow<Any?>(null)
}
