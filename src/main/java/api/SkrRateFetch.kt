/*
 * Reads the SOL-to-SKR rate without any JWT and maps the JSON fields into SkrRate.
 */
package api

import org.json.JSONObject
import xyz.elmetor.gibmemestrategist.schemes.SkrRate

/** `GET /gms/skr-rate` - SOL-to-SKR rate (requested without a JWT). */
class SkrRateFetch(private val repository: GmsApiClient) {
    suspend fun run(): SkrRate {
        val json = repository.getJson(
            "https://gms.gamestudio.example/gms/skr-rate", jwt = null, auth = false
        )
        val j = JSONObject(json)
        // `getDouble`, `getString` and `getLong` throw when a required field is missing. `solUsd`
        // becomes null when it is absent or JSON null.
        return SkrRate(
            solToSkr = j.getDouble("solToSkr"),
            mint = j.getString("mint"),
            updatedAt = j.getLong("updatedAt"),
            solUsd = if (j.has("solUsd") && !j.isNull("solUsd")) j.getDouble("solUsd") else null
        )
    }
}
