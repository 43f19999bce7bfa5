package api

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp
import app.tensor.RefreshMode

// Asks the tensor refresh repository for a manual refresh.
suspend fun runTensorRefreshTask(app: GibMemeStrategistApp) {
    val repository = app.tensorRefreshRepository
    // This only switches the mode; nothing here waits for a refresh.
    repository.refreshMode.value = RefreshMode.MANUAL
}
