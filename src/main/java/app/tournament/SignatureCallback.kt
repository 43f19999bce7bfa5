package app.tournament

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import wallet.auth.BroadcastCallback

/** Resumes [cont] with the result built from the broadcast outcome, if it is still active. */
internal class SignatureCallback<T>(
    private val cont: CancellableContinuation<T>,
    private val onBroadcastSigned: (String) -> T,
    private val onBroadcastFailed: (String) -> T,
) : BroadcastCallback {
    /**
     * The isActive check drops callbacks after cancellation or a first resume, since resuming
     * twice throws.
     */
    override fun onSuccess(signature: String) {
        if (cont.isActive) cont.resume(onBroadcastSigned(signature))
    }
    override fun onError(errorCode: String) {
        if (cont.isActive) cont.resume(onBroadcastFailed(errorCode))
    }
}
