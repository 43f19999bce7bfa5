package xyz.elmetor.gibmemestrategist.schemes.Predictions

import kotlinx.coroutines.CancellationException
import okhttp3.Request

/**
 * Fetches the per-coin power-calibration table from the backend (sending a
 * {@code If-None-Match} of the setup id from the installed table). When a new table
 * arrives it is validated, persisted to the on-disk cache and installed for this
 * process. A parse failure, an error or a 304 leaves the installed table untouched.
 */
class CalibrationFetchTask(private val owner: PowerCalibrationRepository, private val baseUrl: String) {

    suspend fun fetch() {
        // Yields the bearer token for the request; a failure here aborts the fetch.
        val jwt = try {
            // A null token is allowed; the request then goes out without an Authorization header.
            PowerCalibrationRepository.encryptedStore(owner).syncWithBackend()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return
        }

        try {
            val request = Request.Builder()
                .url("$baseUrl/projection/power-calibration")
                .apply {
                    jwt?.let { addHeader("Authorization", "Bearer $it") }
                    val setupId = PowerCalibrationRegistry.getFormulaSetupId()
                    if (!setupId.isNullOrBlank()) {
                        // The tag is the quoted setup id with a "pc-" prefix. The backend answers
                        // 304 while the installed table is still current.
                        addHeader("If-None-Match", "\"pc-${setupId}\"")
                    }
                }
                .build()

            PowerCalibrationRepository.httpClient(owner).newCall(request).execute().use { response ->
                if (response.code == 304) return
                if (!response.isSuccessful) return
                val body = response.body?.string() ?: return
                val table = PowerCalibrationTableParser.parse(body) ?: return
                // A missing formula_setup_id parses as "". Such a table is rejected, since the
                // next fetch could not send If-None-Match for it.
                if (table.formulaSetupId.isNullOrBlank() || table.perCoin.isEmpty()) return
                // The raw body is persisted before install, so the cache loader later re-parses
                // exactly the installed text.
                owner.calibrationFile().writeText(body)
                PowerCalibrationRegistry.setTable(table)
            }
        } catch (e: Exception) {
            // Keep the installed table on any failure.
        }
    }
}
