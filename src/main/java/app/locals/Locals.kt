package app.locals

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.localmap.LocalMap

/** A modifier-local key: [defaultFactory] gives its value where no node provides one. */
class LocalKey(@JvmField val defaultFactory: () -> Any?)

/** A [LocalMap] holding one key; its value is observable state ([valueState]). */
class SingleLocalMap(@JvmField val key: LocalKey) : LocalMap() {
    @JvmField
    val valueState: MutableState<Any?> = mutableStateOf(null)

    override fun get(key: LocalKey): Any? = if (key === this.key) valueState.value else null
}

/** A node that provides modifier-local values to the nodes below it. */
interface LocalProviderNode {
    val locals: LocalMap
}
