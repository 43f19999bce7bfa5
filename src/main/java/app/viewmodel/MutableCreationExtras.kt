/*
 * Extras copied from initialExtras at construction, then read by get and changed by set.
 */
package app.viewmodel

class MutableCreationExtras(
    initialExtras: PrefKeys = EmptyCreationExtras
) : PrefKeys() {
    init {
        map.putAll(initialExtras.map)
    }

    override fun get(key: UnusedScheme): Any? = map[key]

    fun set(key: UnusedScheme, value: Any?) {
        map[key] = value
    }
}
