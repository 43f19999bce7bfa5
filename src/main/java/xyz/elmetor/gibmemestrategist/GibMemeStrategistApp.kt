/*
 * Application entry point that gives injected dependencies to WorkManager and Coil, creates
 * notification channels and restores persisted settings at startup. onCreate first does its
 * blocking setup: it cancels the unique price-fetch work, registers lifecycle callbacks and
 * creates channels. It then starts each hydration as its own coroutine on an IO-backed scope, so
 * none of them holds up the main thread. Each hydrate method reads one value from the encrypted
 * store and passes it to a repository setter. Because they run at the same time, the order in
 * which they finish is not fixed. The errata refresh is launched on the errata repository's own
 * scope, not on appScope.
 */
package xyz.elmetor.gibmemestrategist

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import api.AppLifecycleCallbacks
import api.HiltApplicationBase
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.tensor.AccountRepository
import app.tensor.ErrataRefresh
import app.tensor.ErrataRepository
import app.tensor.LocaleController
import app.tensor.ModePreferenceStore
import app.tensor.ModeStore
import app.tensor.RefreshViewModel
import app.tensor.SchemeController
import app.tensor.ThemeRepository
import xyz.elmetor.gibmemestrategist.engines.PriceFetchWorker
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository

@HiltAndroidApp
class GibMemeStrategistApp : HiltApplicationBase(), Configuration.Provider, ImageLoaderFactory {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var prefs: EncryptedStateStore

    @Inject
    lateinit var tierRepository: AccountRepository

    @Inject
    lateinit var forecastModeRepository: SchemeController

    @Inject lateinit var historyViewRepository: ModePreferenceStore
    @Inject lateinit var themeManagerRepository: ThemeRepository
    @Inject lateinit var gmsThemeRepository: RefreshViewModel
    @Inject lateinit var languageManager: LocaleController
    @Inject lateinit var powerCalibrationRepository: PowerCalibrationRepository
    @Inject lateinit var tensorRefreshRepository: ModeStore
    @Inject lateinit var errataRepository: ErrataRepository

    /** Application-scoped coroutine scope for hydration launches */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * WorkManager builds workers through the injected Hilt factory. workerFactory is lateinit, so
     * reading this getter before injection throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Coil 用の ImageLoader を生成する。
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .crossfade(true)
        .memoryCache { MemoryCache.Builder(this).build() }
        .diskCache { DiskCache.Builder().directory(cacheDir.resolve("image_cache")).build() }
        .build()

    override fun onCreate() {
        // Hilt injects the fields in super.onCreate, so every @Inject property used below is only
        // safe to read after this call.
        super.onCreate()
        // Cancel any previously scheduled price fetch work
        WorkManager.getInstance(this).cancelUniqueWork("gms_price_fetch")

        registerOracleCloseStateObserver()

        // Notification channels for tournament + rewards notifications
        val nm = getSystemService(NotificationManager::class.java)
        // If the service is unavailable, channel creation is skipped. Creating a channel whose id
        // already exists updates it and does not add a second one.
        if (nm != null) {
            val tournamentChannel = android.app.NotificationChannel(
                "gms_tournaments",
                getString(R.string.playout_notification_channel_tournaments_name),
                android.app.NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description = getString(R.string.playout_notification_channel_tournaments_desc)
            }
            val rewardsChannel = android.app.NotificationChannel(
                "gms_rewards",
                getString(R.string.playout_notification_channel_rewards_name),
                android.app.NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description = getString(R.string.playout_notification_channel_rewards_desc)
            }
            nm.createNotificationChannel(tournamentChannel)
            nm.createNotificationChannel(rewardsChannel)
        }

        // Hydrate persisted repository-backed settings early in startup.
        hydrateForecastMode()
        hydrateHistoryView()
        hydrateThemeManager()
        hydrateGmsTheme()
        hydrateLanguage()
        hydrateTensorRefresh()
        // errata refresh: version check + errata 取得を走らせ、errata 状態を更新。
        errataRepository.scope.launch { ErrataRefresh(errataRepository).run() }
        // Hydrate calibration state.
        hydratePowerCalibration()
    }

    private fun clearStalePhantomAuth() {
        appScope.launch {
            prefs.clearPhantomAuth()
        }
    }

    private fun enqueuePriceFetchWorker() {
        val priceFetchRequest = PeriodicWorkRequestBuilder<PriceFetchWorker>(15, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork("gms_price_fetch", ExistingPeriodicWorkPolicy.KEEP, priceFetchRequest)
    }

    private fun registerOracleCloseStateObserver() {
        // The callbacks object receives this Application instance and gets lifecycle events for
        // every activity created from now on.
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
    }

    /**
     * All hydrate methods follow this pattern: read one persisted value from prefs and pass it to
     * a repository default setter inside a separate appScope launch.
     */
    private fun hydrateForecastMode() {
        appScope.launch {
            forecastModeRepository.setDefaultStrategyMode(prefs.getStrategyMode())
        }
    }

    private fun hydrateHistoryView() {
        appScope.launch {
            historyViewRepository.setDefaultPersonaView(prefs.getPersonaView())
        }
    }

    private fun hydrateThemeManager() {
        appScope.launch {
            themeManagerRepository.setDefaultAppThemeMode(prefs.getAppTheme())
        }
    }

    private fun hydrateGmsTheme() {
        appScope.launch {
            gmsThemeRepository.setDefaultGmsColorTheme(prefs.getGmsColorTheme())
        }
    }

    private fun hydrateLanguage() {
        appScope.launch {
            // The language is read into a local first and then handed over, inside the same
            // coroutine, so the setter always gets the stored value.
            val lang = prefs.getAppLanguage()
            languageManager.setDefaultAppLanguage(lang)
        }
    }

    private fun hydrateTensorRefresh() {
        appScope.launch {
            // The last refresh time is restored as epoch milliseconds, the same unit MainActivity
            // compares against the current time.
            tensorRefreshRepository.setDefaultLastStrategyRefreshMillis(prefs.getLastStrategyRefreshMillis())
        }
    }

    /**
     * キャリブレーションの状態をプロセス起動時に読み込む。
     */
    private fun hydratePowerCalibration() {
        // This is started last in onCreate but runs alongside the earlier launches, so it may
        // finish before them.
        appScope.launch {
            powerCalibrationRepository.hydrate()
        }
    }
}
