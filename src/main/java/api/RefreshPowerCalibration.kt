package api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

/**
 * Loads the calibration repository on the IO dispatcher, then refreshes it
 * from the backend, also on the IO dispatcher.
 */
suspend fun refreshPowerCalibration(app: GibMemeStrategistApp) {
    val repo = app.powerCalibrationRepository
    withContext(Dispatchers.IO) { repo.loadFromDisk() }
    val refreshRepo = app.powerCalibrationRepository
    // Each withContext suspends until its block returns, so the disk load finishes before the
    // refresh starts.
    withContext(Dispatchers.IO) { refreshRepo.refreshIfStale("https://gms.backend.example/gms") }
}
