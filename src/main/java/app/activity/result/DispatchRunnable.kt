package app.activity.result

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import app.activity.contract.ActivityResult
import app.activity.registry.ResultOwner
import java.io.Serializable

/**
 * Runs a queued result dispatch. Kind 0 forwards the payload through a [ResultForwarder],
 * kind 1 delivers a result to the callback registered for [code] or keeps it pending,
 * and any other kind reports an intent-sender failure as a cancelled result.
 */
class DispatchRunnable(
    val code: Int,
    val what: Int,
    val constants: Any,
    val new: Any
) : Runnable {
    override fun run() {
        when (what) {
            0 -> {
                val forwarder = constants as ResultForwarder
                forwarder.receiver.deliver(code, new as Serializable)
            }
            1 -> {
                val owner = constants as ResultOwner
                val result = (new as ActivityResult).value as Serializable
                // Codes with no registered key are dropped silently.
                val key = owner.keyForCode[code]
                if (key != null) {
                    val entry = owner.callbacks[key]
                    val callback = entry?.callback
                    // With no callback, the result is stored in pendingResults for later delivery
                    // and the request is removed.
                    if (callback == null) {
                        owner.pendingRequests.remove(key)
                        owner.pendingResults[key] = result
                    } else {
                        // remove succeeds only once per key, so a repeated dispatch invokes the
                        // callback at most once.
                        if (owner.pendingCallbacks.remove(key)) {
                            callback.onResult(result)
                        }
                    }
                }
            }
            else -> {
                val owner = constants as ResultOwner
                val exception = new as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                // A failed intent-sender launch arrives as RESULT_CANCELED, with the exception
                // carried in the intent extra.
                owner.dispatchActivityResult(code, Activity.RESULT_CANCELED, intent)
            }
        }
    }
}
