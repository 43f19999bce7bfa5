/*
 * Holds an invite project's texts and link data; withLocale returns a copy whose name, description
 * and link label come from locales.
 */
package xyz.elmetor.gibmemestrategist.schemes

data class InviteProject(
    val id: String,
    val name: String,
    val description: String,
    val code: String,
    val link: String,
    val iconUrl: String,
    val linkLabel: String,
    val locales: Map<String, InviteLocaleText>,
) {
    fun withLocale(localeCode: String): InviteProject {
        // With no translations or a blank code, the same instance is returned.
        if (locales.isEmpty() || localeCode.isBlank()) return this
        val exact = locales[localeCode]
        // Example: "pt-rBR" also tries "pt"; a code without "-r" makes base the same lookup as
        // exact.
        val base = locales[localeCode.substringBefore("-r")]
        // First non-blank value from the exact locale, then the base locale, else the fallback.
        val pick = { selector: (InviteLocaleText) -> String?, fallback: String ->
            exact?.let(selector)?.takeIf { it.isNotBlank() }
                ?: base?.let(selector)?.takeIf { it.isNotBlank() }
                ?: fallback
        }
        return copy(
            name = pick(InviteLocaleText::name, name),
            description = pick(InviteLocaleText::description, description),
            linkLabel = pick(InviteLocaleText::linkLabel, linkLabel),
        )
    }
}
