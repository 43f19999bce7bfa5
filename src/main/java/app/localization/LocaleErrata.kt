package app.localization

/**
 * One language's server-side text fixes: [errata] by string resource entry name, [strings] (plurals)
 * by entry name and plural category ("one", "other", ...).
 */
data class LocaleErrata(val errata: Map<String, String>, val strings: Map<String, Map<String, String>>) {
    companion object {
        val EMPTY = LocaleErrata(emptyMap(), emptyMap())
    }
}
