package xyz.elmetor.gibmemestrategist.schemes.Predictions

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/**
 * The power-calibration table's owner (DI binding 9, "PredictionsRepository"): the cached table in
 * the files directory, installed at start, and its refresh from the backend
 * ([CalibrationCacheLoader], [CalibrationFetchTask]) into [PowerCalibrationRegistry].
 */
class PowerCalibrationRepository(
    private val context: Context,
    private val httpClient: OkHttpClient,
    private val encryptedStore: EncryptedStateStore,
) {
    fun calibrationFile(): File = File(context.filesDir, "power_calibration.json")

    /** Installs the cached table, if one parses. */
    fun loadFromDisk() = CalibrationCacheLoader(this).load()

    /** Fetches the table unless the backend answers that the installed one is current (304). */
    suspend fun refreshIfStale(baseUrl: String) = CalibrationFetchTask(this, baseUrl).fetch()

    suspend fun refreshCalibration(baseUrl: String) = refreshIfStale(baseUrl)

    /** Process start (GibMemeStrategistApp.hydratePowerCalibration), as api/RefreshPowerCalibration: the cache, then the backend. */
    suspend fun hydrate() {
        withContext(Dispatchers.IO) { loadFromDisk() }
        withContext(Dispatchers.IO) { refreshIfStale("https://gms.backend.example/gms") }
    }

    companion object {
        fun encryptedStore(owner: PowerCalibrationRepository): EncryptedStateStore = owner.encryptedStore

        fun httpClient(owner: PowerCalibrationRepository): OkHttpClient = owner.httpClient
    }
}
