/*
 * Loads the invite directory from the backend and builds an InviteDirectory of projects plus a
 * version. A missing JWT throws, and request or parse errors are not caught here. Each project
 * element is filtered and its icon URL normalized. Its locales object passes through
 * parseInviteLocales, which keeps only locales with some text. FetchInvites is the public entry
 * point.
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.InviteDirectory
import xyz.elmetor.gibmemestrategist.schemes.InviteLocaleText
import xyz.elmetor.gibmemestrategist.schemes.InviteProject

private suspend fun ApiClient.fetchInvites(): InviteDirectory {
    val jwt = prefs.syncWithBackend() ?: throw Exception("No JWT - please connect wallet")
    val body = getJson("https://gms.backend.example/gms/invites", jwt, requireAuth = true)
    val root = JSONObject(body)

    val projects = ArrayList<InviteProject>()
    val arr = root.optJSONArray("projects")
    if (arr != null) {
        for (i in 0 until arr.length()) {
            // Elements that are not JSON objects are skipped.
            val o = arr.optJSONObject(i) ?: continue
            val name = o.optString("name", "")
            val link = o.optString("link", "")
            // A project needs both a non-blank name and a non-blank link, or it is dropped.
            if (name.isBlank() || link.isBlank()) continue

            var iconUrl = o.optString("iconUrl", "")
            // A whitespace-only icon value becomes an empty string.
            if (iconUrl.isBlank()) {
                iconUrl = ""
            } else if (!iconUrl.startsWith("http")) {
                // Relative icon paths are resolved against the backend base
                iconUrl = "https://gms.backend.example/gms/" + iconUrl
            }

            projects.add(
                InviteProject(
                    id = o.optString("id", "p$i"),
                    name = name,
                    description = o.optString("description", ""),
                    code = o.optString("code", ""),
                    link = link,
                    iconUrl = iconUrl,
                    linkLabel = o.optString("linkLabel", ""),
                    locales = parseInviteLocales(o.optJSONObject("locales"))
                )
            )
        }
    }

    // A missing version reads as 0.
    val version = root.optLong("version", 0L)

    return InviteDirectory(version = version, projects = projects)
}

private fun parseInviteLocales(locales: JSONObject?): Map<String, InviteLocaleText> {
    // A null or empty locales object returns an empty map without allocating one.
    if (locales == null || locales.length() == 0) return emptyMap()
    val map = HashMap<String, InviteLocaleText>(locales.length())
    val keys = locales.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val entry = locales.optJSONObject(key) ?: continue
        // Values are trimmed before they are stored, so whitespace-only text counts as empty in
        // the check below.
        val localName = entry.optString("name", "").trim()
        val localDescription = entry.optString("description", "").trim()
        val localLinkLabel = entry.optString("linkLabel", "").trim()
        val text = InviteLocaleText(localName, localDescription, localLinkLabel)
        // Locales without any text are dropped
        if (localName.isNotBlank() || localDescription.isNotBlank() || localLinkLabel.isNotBlank()) {
            map[key] = text
        }
    }
    return map
}

/** The invites fetch under the name its callers use. */
suspend fun FetchInvites(api: ApiClient): InviteDirectory = api.fetchInvites()
