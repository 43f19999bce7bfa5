package api

/**
 * Confirms a signed batch edit by its signature. Returns true on a 2xx
 * response; false when not signed in, the signature is blank or there are no edits.
 */
class EditConfirmCall(
    private val client: ApiClient,
    private val signature: String,
    private val edits: List<Pair<String, Long>>,
) {
    suspend fun call(): Boolean {
        // The backend sync runs before the input checks, so it happens even for a blank signature
        // or empty edits.
        val jwt = client.prefs.syncWithBackend() ?: return false
        if (signature.isBlank() || edits.isEmpty()) return false
        val arr = org.json.JSONArray()
        for ((mint, newLamports) in edits) {
            arr.put(org.json.JSONObject()
                .put("mint", mint)
                .put("new_price_lamports", newLamports.toString()))
        }
        val body = org.json.JSONObject()
            .put("signature", signature)
            .put("edits", arr)
            .toString()
        val (status, _) = client.postJsonWithStatus(
            "https://backend.example/gms/tensor/list-edit-confirmed", body, jwt
        )
        // Only the status matters here. The response body is ignored.
        return status in 200..299
    }
}
