package xyz.elmetor.gibmemestrategist.engines

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.atomic.AtomicBoolean
import app.tensor.CardRepository
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

@HiltWorker
class PriceFetchWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val cardRepository: CardRepository,
    private val prefs: EncryptedStateStore
) : CoroutineWorker(context, params) {

    companion object {
        // Süreç içi kilit: aynı anda yalnız bir yenileme çalışır.
        private val running = AtomicBoolean(false)
    }

    override suspend fun doWork(): Result {
        // 1. Zamanlama kapısı: kayıtlı zaman damgasından bu yana 1 saat geçmeli
        val currentTime = System.currentTimeMillis()
        val lastRun = prefs.getTierVerifiedTime()
        val intervalMs = 3_600_000L // 1 saat
        // A skipped run still returns success, so WorkManager does not retry it.
        if (currentTime - lastRun < intervalMs) {
            return Result.success() // sessizce çık
        }
        // 2. Yürütme kapısı: başka bir yenileme sürüyorsa çık.
        if (!running.compareAndSet(false, true)) return Result.success()
        try {
            cardRepository.fetchAndUpdate()
        } finally {
            // The flag resets even if the fetch throws. Otherwise every later run would exit
            // early.
            running.set(false)
        }
        return Result.success()
    }
}
