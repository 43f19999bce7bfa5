/*
 * Claims a referral code for the signed-in user. Null means success, a ReferralError names a known
 * rejection, and other failures are thrown.
 */
package api

import xyz.elmetor.gibmemestrategist.schemes.ReferralError
import org.json.JSONObject

class ReferralClaim(private val service: ApiClient, private val code: String) {
    suspend fun claim(): ReferralError? {
        // Unlike the bid calls, a missing JWT throws instead of returning a result.
        val s = service.prefs.syncWithBackend() ?: throw Exception("No JWT - please connect wallet")
        val s2 = JSONObject().put("code", code).toString()
        return try {
            service.postJson("https://backend.example/gms/referral/claim", s2, s)
            null
        } catch (e: Exception) {
            val detail = e.message ?: return ReferralError.UNKNOWN
            // The error JSON is read from the first brace in the exception message onward, so a
            // message ending in {"error":"SELF_REFERRAL"} gives SELF_REFERRAL.
            val i = detail.indexOf('{')
            if (i < 0) throw e
            val errCode = try {
                val s4 = detail.substring(i)
                JSONObject(s4).optString("error", "")
            } catch (e: Exception) {
                ""
            }
            // With no brace or no readable error code the original exception is rethrown, while
            // unlisted codes map to UNKNOWN.
            if (errCode.isBlank()) throw e
            when (errCode) {
                "CODE_NOT_FOUND" -> ReferralError.NOT_FOUND
                "SELF_REFERRAL" -> ReferralError.SELF_REFERRAL
                "ALREADY_CLAIMED" -> ReferralError.ALREADY_CLAIMED
                "INVALID_CODE_FORMAT" -> ReferralError.INVALID_FORMAT
                else -> ReferralError.UNKNOWN
            }
        }
    }
}
