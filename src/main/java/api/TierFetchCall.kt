/*
 * Reads the account tier, its boost details and its scan feature flags into a TierStatus, and
 * sends the JWT only when one exists.
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.TierStatus

/** GET /gms/tier. The JWT is not required here and may be null. */
class TierFetchCall(private val api: ApiClient) {
    suspend fun execute(): TierStatus {
        val jwt = api.prefs.syncWithBackend()
        val json = JSONObject(api.getJson("https://api.example/gms/tier", jwt, allowNull = false))
        // Only tier is required. A missing or negative boostExpiresAt becomes null (for example
        // the -1 default), and the other fields fall back to 0 or false.
        return TierStatus(
            tier                 = json.getString("tier"),
            boostExpiresAt       = json.optLong("boostExpiresAt", -1).takeIf { it >= 0 },
            boostDays            = json.optInt("boostDays", 0),
            bulkTournamentScan   = json.optBoolean("bulkTournamentScan", false),
            tournamentEntriesScan = json.optBoolean("tournamentEntriesScan", false),
            winnersMode          = json.optBoolean("winnersMode", false),
        )
    }
}
