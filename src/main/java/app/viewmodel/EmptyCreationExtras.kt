/*
 * Extras with no entries: get returns null for every key.
 */
package app.viewmodel

internal object EmptyCreationExtras : PrefKeys() {
    override fun get(key: UnusedScheme): Any? = null
}
