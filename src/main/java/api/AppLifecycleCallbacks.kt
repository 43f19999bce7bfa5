/*
 * Keeps a count of activities between start and stop, so that forecast mode in SchemeController
 * follows whether any activity is started. On the last stop it also records the tier's oracle
 * close time and the credit used since opening. Only the start and stop callbacks share the
 * counter, and the other lifecycle callbacks do nothing. The close state goes into shared
 * preferences under two keys.
 */
package api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.history.util.FloatMath
import app.tensor.SchemeController
import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

// Counts started activities: forecast mode is switched on with the first start and off with the
// last stop, which also stores the oracle close state.
class AppLifecycleCallbacks(private val app: GibMemeStrategistApp) : Application.ActivityLifecycleCallbacks {
    /**
     * This is started minus stopped activities. A stop with no matching start can push it below
     * zero, and the `<= 0` check treats that as no started activity.
     */
    private var startedCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {
            // It is read before the increment, so only the move from 0 to 1 turns forecast mode
            // on, and later starts leave it as it is.
            val wasZero = startedCount == 0
            startedCount++
            if (wasZero) {
                SchemeController.setEnabled(app.forecastModeRepository, true)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            if (startedCount <= 0) {
                SchemeController.setEnabled(app.forecastModeRepository, false)
                val tier = app.tierRepository.state.value
                // Nothing is stored unless the tier is enabled and has an open time, but forecast
                // mode has already been switched off by then.
                if (!tier.isEnabled) return
                val openedAtMs = tier.openedAtMs ?: return
                // The one timestamp is both the end of the credit window and the stored close
                // time, so both values describe the same instant.
                val closedAt = System.currentTimeMillis()
                val credit = FloatMath.orDefault(
                    app.forecastModeRepository.creditSince(openedAtMs, closedAt),
                    0L
                )
                // `commit()` writes synchronously, and a failure is only logged, so this callback
                // doesn't throw from the write.
                try {
                    app.prefs.sharedPrefs()
                        .edit()
                        .putLong("oracle_closed_at_ms", closedAt)
                        .putLong("oracle_consumed_at_close", credit)
                        .commit()
                } catch (e: Exception) {
                    Log.w(
                        "GibMemeStrategistApp",
                        "Oracle close-state sync failed (BE staleSweep will reconcile): " + e.message
                    )
                }
            }
        }
    }
