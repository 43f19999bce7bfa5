package parsing

import app.localization.ErrataMap
import app.localization.LocaleErrata
import org.json.JSONObject

/**
 * Reads the errata document of GET /gms/errata/current (also the cached files/errata.json):
 * {"version": "3", "locales": {"en": {"errata": {name: text}, "strings": {name: {category: pattern}}}}},
 * locales keyed by resource-folder code.
 */
object ErrataParser {
    fun parse(json: JSONObject): ErrataMap {
        val locales = LinkedHashMap<String, LocaleErrata>()
        val localesJson = json.optJSONObject("locales") ?: JSONObject()
        for (code in localesJson.keys()) {
            val locale = localesJson.optJSONObject(code) ?: continue
            val plurals = LinkedHashMap<String, Map<String, String>>()
            val pluralsJson = locale.optJSONObject("strings") ?: JSONObject()
            for (name in pluralsJson.keys()) pluralsJson.optJSONObject(name)?.let { plurals[name] = strings(it) }
            locales[code] = LocaleErrata(strings(locale.optJSONObject("errata") ?: JSONObject()), plurals)
        }
        return ErrataMap(json.optString("version", ErrataMap.EMPTY.version), locales)
    }

    private fun strings(json: JSONObject): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        for (key in json.keys()) json.optString(key, null)?.let { out[key] = it }
        return out
    }
}
