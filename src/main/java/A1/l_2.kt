package A1

import androidx.compose.runtime.MutableState

/**
 * R8's merged lambda class; kind 29 is the refresh button's tap (app.ui4.RefreshButton): the
 * cooldown flag [second] is set, then the refresh [first] runs.
 */
class l_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (second as MutableState<Any?>).value = true
        (first as () -> Unit)()
    }
}
