package api

import org.json.JSONObject

/** POST /gms/admin/exec with op:"list", ten entries starting at [offset]. */
class ListAdminAction(private val client: ApiClient, private val offset: Int) {
    suspend operator fun invoke(): JSONObject {
        val jwt = client.prefs.syncWithBackend()
        // Page size is fixed at 10, so callers advance offset by ten.
        val body = JSONObject()
            .put("op", "list")
            .put("offset", offset)
            .put("limit", 10)
            .toString()
        // A non-JSON reply makes the JSONObject constructor throw; nothing is caught here.
        return JSONObject(client.postJson(
            "https://backend.example/gms/admin/exec", body, jwt))
    }
}

/** [ListAdminAction] as the dev tools' jobs call it. */
suspend fun listAdminAction(client: ApiClient, offset: Int): JSONObject = ListAdminAction(client, offset)()
