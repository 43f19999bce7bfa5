/*
 * Small helpers for Compose screens. They unwrap MutableState and animation values with casts,
 * pick a freshness message and colour for a cached offer by its age, and join byte arrays with an
 * overflow guard. They also check a Room database name before building it, route unhandled key
 * events to the captured view's listeners on API levels below 28, and format lamports as SOL text.
 * The functions share no state, and none needs to be called before another.
 */
package app.ui4

import android.content.Context
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.room.RoomDatabase
import app.theme.LocalThemeConfig
import app.ui2.OfferFreshness
import b1.B_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.util.Locale
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.InfiniteTransition
import W.i
import androidx.compose.ui.Modifier
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors
import androidx.compose.ui.graphics.vector.ImageVector

@JvmField
var cloudOffPath: ImageVector? = null

fun throwIfNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * If the state holds null or a non-List value, the cast throws instead of returning an empty list.
 */
fun itemsValue(state: MutableState<*>): List<*> {
    return state.value as List<*>
}

fun thenElement(modifier: Modifier, block: Modifier.(androidx.compose.runtime.Composer, Int) -> Modifier): Modifier {
    return modifier.then(i(block))
}

fun entriesValue(state: MutableState<*>): List<*> {
    return state.value as List<*>
}

// Ages are in seconds; the offer cache lives for 10 minutes, with a warning from 8 minutes on.
@Composable
fun offerCacheStatus(fetchedAtSeconds: Long, nowSeconds: Long): OfferFreshness {
    // Clamping means a fetch time later than now counts as age 0, not a negative age.
    val ageSeconds = (nowSeconds - fetchedAtSeconds).coerceAtLeast(0L)
    // A zero or negative fetch time is treated as never fetched, so no message is shown.
    return if (fetchedAtSeconds <= 0L) {
        OfferFreshness(null, ThemeColors.muted)
    } else if (ageSeconds <= 480L) {
        OfferFreshness(null, ThemeColors.muted)
    } else if (ageSeconds <= 600L) {
        OfferFreshness(
            "Offer cache near expiry (10 min TTL) - tap Check to refresh the price before accepting.",
            LocalThemeConfig.current.palette.warning
        )
    } else {
        OfferFreshness(
            "Offer cache expired (10 min TTL) - tap Check before tapping Accept, otherwise the build will be rejected.",
            ThemeColors.danger
        )
    }
}

fun mapValue(state: MutableState<*>): Map<*, *> {
    return state.value as Map<*, *>
}

@Throws(GeneralSecurityException::class)
fun concatBytes(vararg chunks: ByteArray): ByteArray {
    var total = 0
    for (chunk in chunks) {
        // Comparing against MAX_VALUE minus the chunk size catches overflow before the sum could
        // wrap negative.
        if (total > Int.MAX_VALUE - chunk.size) {
            throw GeneralSecurityException("exceeded size limit")
        }
        total += chunk.size
    }
    val result = ByteArray(total)
    var offset = 0
    for (chunk in chunks) {
        // Each chunk is copied at the running offset, so chunks of 3 and 5 bytes land at offsets 0
        // and 3 in an 8-byte result.
        System.arraycopy(chunk, 0, result, offset, chunk.size)
        offset += chunk.size
    }
    return result
}

fun lookupValue(state: MutableState<*>): Map<*, *> {
    return state.value as Map<*, *>
}

fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String?): RoomDatabase.Builder<T> {
    // isBlank also rejects names made only of whitespace.
    if (name == null || name.isBlank()) {
        throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
    }
    return androidx.room.Room.databaseBuilder(context, klass, name)
}

fun longValue(state: MutableState<*>): Long {
    // Going through Number lets an Int or Long state value convert alike.
    return (state.value as Number).toLong()
}

// Tracks the last key event per view (below API 28) and reports whether a captured key target exists.
fun dispatchCapturedKeyEvent(view: View, event: KeyEvent): Boolean {
    b1.C_2.a
    var handled = false
    // On API 28 and above nothing is tracked and the result is always false.
    if (Build.VERSION.SDK_INT < 28) {
        B_2.d
        var manager = view.getTag(2131230892) as B_2?
        var reference: Reference<*>? = null
        // The holder is created once and stored in the view tag, so later events reuse it.
        if (manager == null) {
            manager = B_2()
            manager.a = null
            manager.b = null
            manager.c = null
            view.setTag(2131230892, manager)
        }
        val lastEvent = manager.c
        // The same event object, matched by identity, is handled only once per view; a repeat
        // returns false.
        if (lastEvent == null || lastEvent.get() !== event) {
            manager.c = WeakReference(event)
            if (manager.b == null) {
                manager.b = SparseArray()
            }
            val capturedKeys = manager.b
            // On key up the captured entry is removed, so the capture ends with the release; other
            // actions only read it.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    reference = capturedKeys.valueAt(index) as WeakReference<*>
                    capturedKeys.removeAt(index)
                }
            }
            if (reference == null) {
                reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            if (reference != null) {
                val target = reference.get() as View?
                if (target != null && target.isAttachedToWindow) {
                    val listeners = target.getTag(2131230893) as ArrayList<*>?
                    if (listeners != null) {
                        // The listeners run from the last registered until one handles the event.
                        for (index in listeners.size - 1 downTo 0) {
                            if ((listeners[index] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(target, event)) break
                        }
                    }
                }
                // This is true whenever a captured reference exists, even if its view is gone or
                // no listener took the event.
                handled = true
            }
        }
    }
    return handled
}

fun groupsValue(state: MutableState<*>): Map<*, *> {
    return state.value as Map<*, *>
}

fun intEquals(first: Int, second: Int): Boolean {
    return first == second
}

fun animatedFloat(animation: InfiniteTransition.TransitionAnimationState<*, *>): Float {
    return (animation.value as Number).toFloat()
}

// Lamports to SOL with up to nine decimals, trailing zeros and dot trimmed.
fun formatSol(lamports: Long): String {
    // Locale.US keeps the decimal separator a dot. For example, 1500000000 gives "1.500000000",
    // which becomes "1.5 sol", and 2000000000 trims to "2 sol".
    val text = String.format(Locale.US, "%.9f", lamports / 1E09)
    return (if (text.contains('.')) text.trimEnd('0').trimEnd('.') else text) + " sol"
}
