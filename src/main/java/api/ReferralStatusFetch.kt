/*
 * Builds a ReferralStatus from the backend's referral status JSON. fetchReferralStatus takes the
 * JWT from client.prefs.syncWithBackend(), passes it to client.getJson and parses the reply.
 * ReferralStatusFetch keeps a client so that run() can make the same call later. Absent fields
 * fall back to defaults or null instead of failing.
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.ReferralStatus
import xyz.elmetor.gibmemestrategist.schemes.ReferralThreshold

// Reads the referral status: code, points, tier thresholds and any claimed code.
suspend fun fetchReferralStatus(client: ApiClient): ReferralStatus {
    // This endpoint requires a JWT; without one the call fails.
    val jwt = client.prefs.syncWithBackend() ?: throw Exception("No JWT - please connect wallet")

    val response = client.getJson(
        url = "https://gms.example/gms/referral/status",
        jwt = jwt,
        authenticated = false,
    )
    val json = JSONObject(response)
    val thresholdsArray = mutableListOf<ReferralThreshold>()
    // A missing thresholds array yields an empty list, and entries that are not objects are
    // skipped, so the list can be shorter than the array.
    val thresholdsJsonArray = json.optJSONArray("thresholds")
    if (thresholdsJsonArray != null) {
        for (i in 0 until thresholdsJsonArray.length()) {
            val tObj = thresholdsJsonArray.optJSONObject(i) ?: continue
            thresholdsArray.add(
                ReferralThreshold(
                    points = tObj.optInt("points", 0),
                    tier = tObj.optString("tier", ""),
                ),
            )
        }
    }
    val claimedJson = json.optJSONObject("claimed")
    // pointsToNext is null when the key is absent or JSON null, otherwise its int value.
    // claimedCode is null when there is no claimed object.
    return ReferralStatus(
        code = json.optString("code", ""),
        points = json.optInt("points", 0),
        thresholds = thresholdsArray,
        unlockedTier = ApiClient.optNonEmptyString("unlockedTier", json),
        nextTier = ApiClient.optNonEmptyString("nextTier", json),
        pointsToNext = if (json.isNull("pointsToNext")) null else json.optInt("pointsToNext"),
        claimedCode = claimedJson?.let { ApiClient.optNonEmptyString("code", it) },
    )
}

/** The call object that ReferralStatusLoader runs: [fetchReferralStatus] with the client it holds. */
class ReferralStatusFetch(private val client: ApiClient) {
    suspend fun run(): ReferralStatus = fetchReferralStatus(client)
}
