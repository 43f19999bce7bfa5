package api

/**
 * Fetches the FFYL pay options. Returns null when not signed in or when the
 * request or the parsing fails.
 */
internal class PayOptionsCall(
    private val client: ApiClient,
) {
    /** [call] as the entry's status load invokes it. */
    suspend operator fun invoke(): FfylPayOptions? = call()

    suspend fun call(): FfylPayOptions? {
        val jwt = client.prefs.syncWithBackend() ?: return null
        val body = try {
            org.json.JSONObject(client.getJson("https://backend.example/gms/tournament/ffyl-pay-options", jwt, true))
        } catch (e: Exception) {
            android.util.Log.w("GmsApiClient", "ffyl-pay-options failed", e)
            return null
        }
        // Nullable fields are read with explicit isNull checks.
        fun readOptionalLong(key: String): Long? =
            if (body.isNull(key)) null else body.optString(key, "").toLongOrNull()
        // In org.json, isNull is true for absent keys too, so missing fields become null rather
        // than a default. The optional longs are read as strings, and unparseable ones are null.
        return FfylPayOptions(
            rateOk = body.optBoolean("rateOk", false),
            solToSkr = if (body.isNull("solToSkr")) null else body.optDouble("solToSkr"),
            skrAccountExists = if (body.isNull("skrAccountExists")) null else body.optBoolean("skrAccountExists"),
            skrBalanceRaw = readOptionalLong("skrBalanceRaw"),
            ataRentLamports = readOptionalLong("ataRentLamports"),
            ataRentSkrRaw = readOptionalLong("ataRentSkrRaw"),
            skrSpreadBps = body.optInt("skrSpreadBps", 0),
            skrAccountMaxShareBps =
                if (body.has("skrAccountMaxShareBps") && !body.isNull("skrAccountMaxShareBps"))
                    body.optInt("skrAccountMaxShareBps") else null,
        )
    }

}

/** Fetches the FFYL pay options (SKR rate), or null. */
internal suspend fun payOptionsCall(client: ApiClient): FfylPayOptions? = PayOptionsCall(client).call()
