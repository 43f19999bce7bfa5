package api

import java.util.Locale

/** True for strings that are not blank. */
internal val nonBlank: (String) -> Boolean = { !it.isBlank() }

/** Upper-cases a string with the root locale. */
internal val upperCaseRoot: (String) -> String = { it.uppercase(Locale.ROOT) }
