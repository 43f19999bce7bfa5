/*
 * A single class that switches its behaviour on the constructor's kind value: JCA factory choice
 * in b, the collection built in f, and the toString text. It also implements several interfaces
 * with small fixed answers, such as the profile-install result logger, the typeface lookups, a
 * full-size rectangle outline, a database factory that forwards a config, and no-op or
 * false-returning callbacks. The companion object holds standalone helpers: signed
 * piecewise-linear interpolation, gradient and typeface builders, dialog spec builders, and a JSON
 * round trip for legend item lists in which parseBlocks reads what toJsonArray writes.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import app.animation.BlockItem
import app.animation.DefaultBlocks
import app.animation.EmptyItem
import app.animation.LegendItem
import app.animation.LegendKind
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import app.wallet.GmsDialogSpec
import app.dialog.AlertDialogKt.defaultIcon as defaultIconFor
import E0.j_2
import E0.q_2
import androidx.compose.ui.text.font.GenericFontFamily
import G3.p_2
import k.i
import k.o_2
import java.io.Serializable
import java.security.Provider
import java.security.Signature
import java.security.KeyFactory
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import javax.crypto.Cipher
import javax.crypto.Mac
import kotlin.math.abs
import kotlin.math.sign
import org.json.JSONArray
import org.json.JSONObject
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.compose.ui.graphics.Color

open class SupportFactory(@JvmField val kind: Int) : C1.e_2, q_2, p_2, G1.c_2, x1.b_2, Shape, d3.m_2, o_2 {
    /**
     * The default kind 14 matches none of the when branches, so b returns a Signature, f takes its
     * else branch and toString uses the inherited text.
     */
    constructor() : this(14) {
        TreeMap<String, Any?>(String.CASE_INSENSITIVE_ORDER).clear()
    }

    override fun a(resultCode: Int, data: Serializable?) {
        // Code 9 and any unlisted code map to the empty string.
        val resultCodeString = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        
        // Only these three failure codes are logged, and data is cast to Throwable for them, so it
        // must then be null or a Throwable or the cast throws.
        if (resultCode == 6 || 
            resultCode == 7 || 
            resultCode == 8) {
            Log.e("ProfileInstaller", resultCodeString, data as Throwable?)
        }
    }

    /**
     * A null provider uses the platform's normal provider lookup, otherwise only the given
     * provider is asked; an unknown algorithm throws NoSuchAlgorithmException.
     */
    override fun b(algorithm: String, provider: Provider?): Any = when (kind) {
        23 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
        24 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
        25 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
        else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
    }

    override fun c(status: i, backgrounded: Boolean) {}

    fun getSignatures(pm: PackageManager, packageName: String): Array<android.content.pm.Signature>? =
        pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    /**
     * The rectangle runs from the origin to size and ignores layoutDirection and density; with
     * kind 22, toString reports it as RectangleShape.
     */
    override fun createOutline(size: androidx.compose.ui.geometry.Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Rectangle(androidx.compose.ui.geometry.Rect(androidx.compose.ui.geometry.Offset.Zero, size))

    override fun d(family: GenericFontFamily, weight: FontWeight, style: Int): Typeface = createTypeface(family.d, weight, style)

    /**
     * Passing a null family makes createTypeface start from Typeface.DEFAULT.
     */
    override fun e(weight: FontWeight, style: Int): Typeface = createTypeface(null, weight, style)

    /**
     * Kinds 6 to 9 pick a sorted set, a deque, a concurrent sorted map or a sorted map; every
     * other kind takes the else branch.
     */
    override fun f(): Any = when (kind) {
        6 -> TreeSet<Any?>()
        7 -> ArrayDeque<Any?>()
        8 -> ConcurrentSkipListMap<Any, Any?>()
        9 -> TreeMap<Any, Any?>()
        else -> G3.o_2(true)
    }

    override fun g(config: G1.b_2): G1.d_2 {
        val name = config.b
        val context = config.a
        val callback = config.c
        val useNoBackupDirectory = config.d
        val allowDataLossOnRecovery = config.e
        // The five config fields are passed on positionally: context, name, callback,
        // useNoBackupDirectory, allowDataLossOnRecovery.
        return H1.g_2(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    override fun j(error: i): Boolean = false

    override fun toString(): String = when (kind) {
        22 -> "RectangleShape"
        else -> super.toString()
    }

    companion object {
        // Piecewise-linear lookup of |value| in keys/values, keeping the sign of value;
        // starts from (0, 0) below the first key and extrapolates linearly past the last one.
        @JvmStatic
        fun interpolate(value: Float, keys: FloatArray, values: FloatArray): Float {
            // keys must be sorted ascending for binarySearch, and values must be at least as long.
            // With keys [1, 2], values [10, 30] and value -1.5, binarySearch returns -2,
            // foundIndex is 1, the fraction is 0.5, giving 20, and the sign turns it into -20.
            val sign = value.sign
            val absValue = abs(value)
            val index = keys.binarySearch(absValue)
            // An exact key hit returns that value with the sign applied; a value of 0 has sign 0,
            // so this branch and both interpolating branches return 0.
            return if (index >= 0) values[index] * sign
            else {
                val foundIndex = -(index + 1)
                when {
                    (foundIndex - 1) >= keys.size - 1 -> if (keys[keys.size - 1] != 0f) values[keys.size - 1] / keys[keys.size - 1] * value else 0f
                    // Below the first key, the segment runs from (0, 0), so value 0.5 gives 0.5 *
                    // 10 = 5.
                    foundIndex - 1 == -1 -> {
                        val k0 = 0f
                        val k1 = keys[0]
                        val v0 = 0f
                        val v1 = values[0]
                        ((v0 + (if (k0 == k1) 0f else ((absValue - k0) / (k1 - k0))).coerceIn(0f..1f) * (v1 - v0)) * sign)
                    }
                    else -> {
                        val k0 = keys[foundIndex - 1]
                        val k1 = keys[foundIndex]
                        val v0 = values[foundIndex - 1]
                        val v1 = values[foundIndex]
                        ((v0 + (if (k0 == k1) 0f else ((absValue - k0) / (k1 - k0))).coerceIn(0f..1f) * (v1 - v0)) * sign)
                    }
                }
            }
        }

        @JvmStatic
        fun createGradient(colorStops: List<Color>): c0.z_2 = c0.z_2(
            colorStops,
            null,
            a.a_2.o(0.0f, 0.0f),
            a.a_2.o(0.0f, Float.POSITIVE_INFINITY),
            0
        )

        @JvmStatic
        fun createGradientFromStops(stops: Array<Pair<*, *>>): c0.z_2 {
            // Each pair's a must be a Number and its b a Color, or the cast throws; both map calls
            // walk the same copy, so positions and colors stay index-aligned.
            val copy = stops.copyOf()
            return c0.z_2(
                copy.map { it.b as Color },
                copy.map { (it.a as Number).toFloat() },
                a.a_2.o(0.0f, 0.0f),
                a.a_2.o(Float.POSITIVE_INFINITY, 0.0f),
                0
            )
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontWeight, style: Int): Typeface = if (j_2.a(style, 0) && weight == FontWeight.Normal && (familyName == null || familyName.length == 0)) Typeface.DEFAULT 
        else Typeface.create(
            if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL), 
            weight.a, 
            j_2.a(style, 1)
        )

        @JvmStatic
        internal fun errorMessage(title: String, body: String, icon: String? = null, confirmLabel: String = "Got it", onPrimary: () -> kotlin.Unit, dismissOnOutside: Boolean = true): GmsDialogSpec =
            GmsDialogSpec(
                contentClass = DialogType.Error, 
                title = title, 
                body = body, 
                icon = icon ?: defaultIconFor(DialogType.Error), 
                primary = GmsDialogAction(confirmLabel, onPrimary),
                onDismiss = onPrimary,
                dismissable = dismissOnOutside
            )

        @JvmStatic
        internal fun infoMessage(title: String, body: String, onOk: () -> Unit, annotated: AnnotatedString? = null): GmsDialogSpec =
            GmsDialogSpec(DialogType.Info, title, body, primary = GmsDialogAction("OK", onOk), onDismiss = onOk, annotatedBody = annotated)

        @JvmStatic
        internal fun successMessage(title: String, body: String, onOk: () -> Unit, annotated: AnnotatedString? = null): GmsDialogSpec =
            GmsDialogSpec(DialogType.Success, title, body, primary = GmsDialogAction("OK", onOk), onDismiss = onOk, annotatedBody = annotated)

        @JvmStatic
        fun toJsonArray(items: List<LegendItem>): JSONArray {
            val jsonArray = JSONArray()
            // Any item that is not a BlockItem, EmptyItem included, is written only as type
            // listbody, which is the shape parseBlocks reads back.
            items.forEach { item ->
                val jsonObject = when (item) {
                    is BlockItem -> JSONObject().put("type", "block").put("id", item.id.name)
                    else -> JSONObject().put("type", "listbody")
                }
                jsonArray.put(jsonObject)
            }
            return jsonArray
        }

        // Falls back to the defaults unless every kind and a list body are present.
        @JvmStatic
        fun parseBlocks(json: JSONArray?): List<LegendItem> {
            if (json == null) return DefaultBlocks.list
            return try {
                val items = mutableListOf<LegendItem>()
                val seenIds = mutableSetOf<LegendKind>()
                var emptyCount = 0
                repeat(json.length()) { index ->
                    val obj = json.getJSONObject(index)
                    when (obj.optString("type")) {
                        "block" -> {
                            val idName = obj.optString("id")
                            // The older ids TIMESHIFT and SEARCH both map to CONTROLS, and any
                            // other unknown id is dropped.
                            val id = LegendKind.values().firstOrNull { it.name == idName } ?: when (idName) {
                                "TIMESHIFT" -> LegendKind.CONTROLS
                                "SEARCH" -> LegendKind.CONTROLS
                                else -> null
                            }
                            // The first occurrence of a kind wins: blocks CONTROLS then SEARCH
                            // keep a single CONTROLS block, because SEARCH maps to an already seen
                            // kind.
                            if (id != null && id !in seenIds) {
                                seenIds.add(id)
                                items.add(BlockItem(id))
                            }
                        }
                        "listbody" -> if (emptyCount == 0) { emptyCount++; items.add(EmptyItem.INSTANCE) }
                    }
                }
                if (LegendKind.values().any { it !in seenIds } || emptyCount != 1) DefaultBlocks.list else items
            } catch (e: Exception) {
                DefaultBlocks.list
            }
        }

        @JvmStatic
        fun createNavEntry(context: Context?, destination: NavDestination, args: Bundle?, hostLifecycleState: androidx.lifecycle.Lifecycle.State, provider: androidx.navigation.NavViewModelStoreProvider?): NavBackStackEntry =
            NavBackStackEntry.create(context, destination, args, hostLifecycleState, provider, UUID.randomUUID().toString(), null)
    }
}
