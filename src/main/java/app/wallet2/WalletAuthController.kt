/*
 * Holds an integer kind and an untyped payload, and each method casts the payload to the one type
 * it needs: a layout scope for the drag math, a Hilt application for component supply, a
 * parcelable for binder calls, or an auth callback for failures. The constructor used therefore
 * fixes which methods can be called; any other call throws ClassCastException. In invokeRemote,
 * kind 10 selects the request path and every other kind the signature path.
 */
package app.wallet2

import android.os.IBinder
import android.os.Parcel
import android.util.Log
import api.ApplicationComponent
import api.HiltApplicationBase
import app.cache.ConcurrentCache
import app.compose.screen.AuthCallback
import app.config.ConfigDefaults
import app.config.ConfigListener
import app.core.BoundedCounter
import app.fee.DraggableLayoutScope
import app.fee.FeeEntry
import app.parcel.ParcelableRequest
import app.parcel.ParcelableSignature
import app.push.PushTaskSource
import app.remote.RemoteHolder
import app.remote.RemoteHolderImpl
import app.remote.RemoteProxy
import app.remote.RemoteProxyFallback
import app.sign.SignCallback
import app.sign.SignRequest
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.bouncycastle.crypto.agreement.X25519Agreement
import org.bouncycastle.crypto.engines.Salsa20Engine
import org.bouncycastle.crypto.engines.XSalsa20Engine
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import java.util.Collections
import wallet.auth.BroadcastCallback
import wallet.auth.Salsa20Core

class WalletAuthController(
    @JvmField val kind: Int,
    @JvmField var payload: Any?,
) : ConfigListener, ComponentSupplier, BroadcastCallback, SignCallback {

    constructor(request: SignRequest) : this(3, request)

    /**
     * Kind 9, with the payload a BoundedCounter built from the given limit.
     */
    constructor(counterLimit: Int) : this(9, null) {
        payload = BoundedCounter(counterLimit)
    }

    /**
     * Kind 4 gets a synchronized map, and kind 8 keeps a null payload. Any other kind takes
     * ConfigDefaults.defaultValue.
     */
    constructor(marker: Byte, kind: Int) : this(kind, null) {
        when (kind) {
            4 -> payload = Collections.synchronizedMap(ConcurrentCache<Any, Any>(0))
            8 -> {}
            else -> payload = ConfigDefaults.defaultValue
        }
    }

    /**
     * The hidden extent is the integer-averaged entry weight plus baseOffset, and the drag
     * magnitude is capped at it with the sign kept. Example: weights 10, 20, 30 give 20, and
     * baseOffset 5 gives 25; with startPadding 2, endPadding 3 and dragDelta -40, the result is 25
     * * -2 - 25 - 3 = -78.
     */
    fun computeOffset(dragDelta: Int): Float {
        val scope = payload as DraggableLayoutScope
        val schedule = scope.schedule()
        val tierCount = schedule.entries.size
        var totalWeight = 0
        for (entry in schedule.entries) {
            totalWeight += entry.weight
        }
        // An empty entry list makes tierCount zero, so this division throws ArithmeticException.
        val avgWeight = totalWeight / tierCount
        val hidden = avgWeight + schedule.baseOffset
        val direction = 0 - scope.startPadding()
        val abs = kotlin.math.abs(dragDelta)
        val clamped = minOf(abs, hidden)
        val constrained = if (dragDelta < 0) -clamped else clamped
        return (hidden * direction).toFloat() + constrained - scope.endPadding()
    }

    /**
     * Returns the value of the first entry with tier 0, or 0 when no entry has that tier.
     */
    fun getPrimaryValue(): Int {
        val scope = payload as DraggableLayoutScope
        val entries = scope.schedule().entries
        var selected: FeeEntry? = null
        for (entry in entries) {
            if (entry.tier == 0) {
                selected = entry
                break
            }
        }
        return selected?.value ?: 0
    }

    /**
     * Requires a HiltApplicationBase payload and builds a fresh component around it on each call.
     */
    override fun get(): Any {
        val h = payload as HiltApplicationBase
        return ApplicationComponent(ApplicationContextModule(h))
    }

    /**
     * Both paths send transaction code 1 as one-way with no reply parcel. onResult(null) runs only
     * if transact returns without throwing.
     */
    override fun invokeRemote(target: Any, callback: Any) {
        val onComplete = callback as PushTaskSource
        when (kind) {
            10 -> {
                val holder = target as RemoteHolderImpl
                val proxy = holder.remoteInterface() as RemoteProxy
                val data = Parcel.obtain()
                data.writeInterfaceToken(proxy.descriptor)
                val request = payload as ParcelableRequest
                // This flag tells the receiver that a parcelable body follows.
                data.writeInt(1)
                request.writeToParcel(data, 0)
                try {
                    proxy.binder.transact(1, data, null, IBinder.FLAG_ONEWAY)
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle()
                }
                onComplete.onResult(null)
            }
            else -> {
                val holder = target as RemoteHolder
                val proxy = holder.remoteInterface() as RemoteProxyFallback
                val data = Parcel.obtain()
                data.writeInterfaceToken(proxy.descriptor)
                val signature = payload as ParcelableSignature?
                if (signature == null) {
                    // A null signature is sent as a 0 flag with no body.
                    data.writeInt(0)
                } else {
                    data.writeInt(1)
                    signature.writeToParcel(data, 0)
                }
                try {
                    proxy.binder.transact(1, data, null, IBinder.FLAG_ONEWAY)
                } finally {
                    data.recycle()
                }
                onComplete.onResult(null)
            }
        }
    }

    /**
     * The signature argument is not forwarded; the callback only receives the fixed code.
     */
    override fun onSignOnlyUnsupported(signature: String) {
        // A reported broadcast is not accepted here; it is failed as unsupported.
        android.util.Log.w("WalletAuthController",
            "partial-sign flow reported a broadcast; treating as unsupported")
        wallet.auth.WalletAuthController.partialSignCallback = null
        (payload as AuthCallback).onFailure("SIGN_ONLY_UNSUPPORTED")
    }

    override fun onFailure(errorCode: String) {
        // Clear the partial-sign hook before forwarding the error.
        wallet.auth.WalletAuthController.partialSignCallback = null
        (payload as AuthCallback).onFailure(errorCode)
    }

    /**
     * Returns 0 while the drag stays on its side of hidden. Otherwise it returns the
     * smaller-magnitude value of the drag and the overshoot. Example: a drag of 10 with scrollable
     * 95 and hidden 100 overshoots by 5, so the result is 5. A drag of -10 with scrollable 105
     * gives a sum of 95, so the result is -5.
     */
    fun adjustWithinBounds(dragDelta: Float, scrollable: Float, hidden: Float): Float {
        val resistantDelta = if ((dragDelta >= 0f && dragDelta + scrollable <= hidden) ||
            (dragDelta < 0f && dragDelta + scrollable > hidden)) {
            0f
        } else {
            val overshoot = (dragDelta + scrollable) - hidden
            if (kotlin.math.abs(dragDelta) < kotlin.math.abs(overshoot)) dragDelta else overshoot
        }
        return resistantDelta
    }
}
