package xyz.elmetor.gibmemestrategist.engines

import android.util.Log
import kotlinx.coroutines.CancellationException

/**
 * Registers a new FCM [token] for this device (POST /gms/push/register). Before sign-in there is no
 * session to register it with: it is skipped, and the sign-in registers the token then.
 */
internal suspend fun registerToken(service: GmsMessagingService, token: String) {
    try {
        service.apiClient.registerPushToken(token)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.w("GmsMessagingService", "push registration skipped", e)
    }
}
