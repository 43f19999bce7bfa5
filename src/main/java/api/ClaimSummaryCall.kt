/*
 * Loads the reward claim summary using the backend session token and maps it into one
 * UnclaimedRewardsSuccess. It returns an ErrorResult when there is no token or when the fetch or
 * the JSON parse fails. Absent fields fall back to zero, false or empty, and row entries that
 * aren't objects are dropped. The top-level function is a one-line wrapper that builds a call and
 * runs it.
 */
package api

/**
 * Fetches the FFYL claim summary: the reward rows, the totals, the claimable
 * flag and the SKR refund.
 */
class ClaimSummaryCall(
    private val client: ApiClient,
) {
    suspend fun call(): ClaimSummaryResult {
        val jwt = client.prefs.syncWithBackend()
            ?: return ClaimSummaryResult.ErrorResult("You're not signed in on this device. Connect your wallet and try again.")
        // A failing request and a body that isn't a JSON object both land in the catch, which logs
        // the exception and returns a message for the user.
        val body = try {
            org.json.JSONObject(client.getJson("https://backend.example/gms/tournament/ffyl-claim-summary", jwt, false))
        } catch (e: Exception) {
            android.util.Log.w("GmsApiClient", "ffyl-claim-summary failed", e)
            return ClaimSummaryResult.ErrorResult("Couldn't load your rewards. Try again in a moment.")
        }
        // A missing rows array is treated as empty, which gives a success with no rows.
        val rows = body.optJSONArray("rows") ?: org.json.JSONArray()
        // Entries that aren't objects yield null and are removed by filterNotNull, so the result
        // can be shorter than the array. roundNo reads -1 for both an explicit null and an absent
        // key.
        val parsedRows = List(rows.length()) { i ->
            val o = rows.optJSONObject(i) ?: return@List null
            ClaimRow(
                tournamentId = o.optInt("tournamentId", 0),
                tournamentName = o.optString("tournamentName", "") ?: "",
                totalRounds = o.optInt("totalRounds", 0),
                roundNo = if (o.isNull("roundNo")) -1 else o.optInt("roundNo", -1),
                isChampion = o.optBoolean("isChampion", false),
                unclaimedLamports = o.optLong("unclaimedLamports", 0L),
                claimedLamports = o.optLong("claimedLamports", 0L),
                decks = o.optInt("decks", 0),
                claimed = o.optBoolean("claimed", false),
                isRefund = o.optBoolean("isRefund", false),
                entryRemovedDecks = o.optInt("entryRemovedDecks", 0),
                dqShareDecks = o.optInt("dqShareDecks", 0),
            )
        }.filterNotNull()
        // Without a skrRefund object both refund amounts are 0. skrRaw is read as a string and
        // then parsed, so a non-numeric value also gives 0.
        val skrRefund = body.optJSONObject("skrRefund")
        return ClaimSummaryResult.UnclaimedRewardsSuccess(
            rows = parsedRows,
            totalUnclaimedLamports = body.optLong("totalUnclaimedLamports", 0L),
            totalClaimedLamports = body.optLong("totalClaimedLamports", 0L),
            claimable = body.optBoolean("claimable", false),
            skrRefundLamports = skrRefund?.optLong("lamports", 0L) ?: 0L,
            skrRefundRaw = skrRefund?.optString("skrRaw", "0")?.toLongOrNull() ?: 0L,
        )
    }

}

/** The claim summary under the name the claim screen uses. */
suspend fun claimSummaryCall(client: ApiClient): ClaimSummaryResult = ClaimSummaryCall(client).call()
