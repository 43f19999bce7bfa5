/*
 * Sends an admin operation for one wallet to the backend's admin exec endpoint and returns the
 * parsed JSON reply. The class holds the request fields. invoke gets a JWT from client.prefs,
 * builds the body, posts it and parses the reply. The top-level function builds one action and
 * invokes it.
 */
package api

import org.json.JSONObject

/** POST /gms/admin/exec. */
class AdminExecAction(
    private val client: ApiClient,
    private val op: String,
    private val wallet: String,
    private val category: String?,
    private val number: String?,
    private val tier: String?,
) {
    suspend operator fun invoke(): JSONObject {
        val jwt = client.prefs.syncWithBackend()
        val body = JSONObject().apply {
            put("op", op)
            put("wallet", wallet)
            // A null category, number or tier leaves that key out of the body instead of sending a
            // JSON null.
            if (category != null) put("category", category)
            if (number != null) put("number", number)
            if (tier != null) put("tier", tier)
        }.toString()
        return JSONObject(client.postJson("https://backend.example/gms/admin/exec", body, jwt))
    }
}

/** [AdminExecAction] as the dev tools' jobs call it. */
suspend fun adminExecAction(client: ApiClient, op: String, wallet: String, category: String?, number: String?, tier: String?): JSONObject =
    AdminExecAction(client, op, wallet, category, number, tier)()
