/*
 * Holds per-locale errata under a version; a locale code with no entry resolves to an empty
 * LocaleErrata.
 */
package app.localization

data class ErrataMap (val version: String, val locales: Map<String, LocaleErrata>)
{
    fun forLocale (localeCode: String): LocaleErrata = locales[localeCode] ?: LocaleErrata.EMPTY

    companion object
    {
        val EMPTY = ErrataMap("0", emptyMap())
    }
}
