/*
 * Asks the backend for the latest app version and returns UpdateInfo only when that version is
 * newer than currentVersion.
 */
package api

import xyz.elmetor.gibmemestrategist.schemes.UpdateInfo
import org.json.JSONObject

internal class UpdateCheck(private val service: ApiClient, private val currentVersion: Int) {
    suspend fun check(): UpdateInfo? {
        val s = "https://backend.example/gms/update-check?currentVersion=$currentVersion"
        val s2 = service.getJson(s, null, false)
        val obj = JSONObject(s2)
        val i = obj.getInt("latestVersion")
        // Equal or older versions give null, so latest 12 against current 12 reports no update.
        if (i <= currentVersion) return null
        val s3 = obj.optString("latestVersionName")
        // Without a version name the number is used, so 13 shows as "13".
        val s1 = if (s3.isNotEmpty()) s3 else i.toString()
        val string = obj.getString("downloadUrl")
        return UpdateInfo(i, s1, string)
    }
}
