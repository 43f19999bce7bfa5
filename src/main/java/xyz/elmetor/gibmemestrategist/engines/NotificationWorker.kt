/*
 * Hilt-assisted WorkManager worker that gets Context and WorkerParameters from WorkManager and the
 * state store from Hilt. Its doWork returns success straight away, so every run finishes as
 * succeeded.
 */
package xyz.elmetor.gibmemestrategist.engines

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

@HiltWorker
class NotificationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    prefs: EncryptedStateStore
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return Result.success()
    }
}
