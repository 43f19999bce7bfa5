/*
 * Static helpers for a Compose UI and a history store. A composable re-provides
 * LocalPinnableContainer through a remembered state object and moves its pin handle when the
 * surrounding container changes. A lookup finds a system emoji font content provider and builds a
 * FontRequestEmojiCompatConfig from it, or returns null. The suspend helpers write ticker
 * snapshots through HistoryDao and keep each ticker's gib, long and price history bounded by
 * deleting the oldest rows, and the long history is also throttled by timestamp.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.history.util

import androidx.core.provider.FontRequest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.Snapshot
import N4.y0_2
import androidx.compose.ui.layout.LocalPinnableContainer
import t.B0_2
import androidx.compose.foundation.ScrollState
import u.H_2
import w.J_2
import androidx.compose.ui.Modifier
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity
import xyz.elmetor.gibmemestrategist.database.HistoryDao
import xyz.elmetor.gibmemestrategist.database.LongHistoryEntity
import xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity
import y.v_2
import y.w_2
import androidx.core.graphics.Insets
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig

object AppUtils {
    @kotlin.jvm.JvmStatic
    @Composable
    fun provideComposition(
        key: Any?,
        version: Int,
        emojiFontLoader: w_2,
        composable: @Composable () -> Unit
    ) {
        // The state object is rebuilt whenever key or emojiFontLoader changes, so its stored
        // container and pin handle start over.
        val state = remember(key, emojiFontLoader) {
            v_2(key, emojiFontLoader)
        }
        // The version is written on every composition, not only when the state is created.
        state.c.intValue = version
        val provided = LocalPinnableContainer.current
        // Re-attach to the surrounding container without recording reads
        Snapshot.withoutReadObservation {
            // Containers are compared by identity, so a distinct but equal container still counts
            // as a change.
            if (provided !== state.f.value) {
                state.f.value = provided
                // When d is zero, the new container is only stored and nothing is pinned or
                // released here.
                if (state.d.intValue > 0) {
                    // The previous value's release() runs before the new value's pin().
                    val previous = state.e.value
                    previous?.release()
                    val handle = provided?.pin()
                    state.e.value = handle
                }
            }
        }
        // The effect is keyed on state alone, so it restarts only when a new state object is
        // created.
        val onDispose = remember(state) { H_2(6, state) }
        DisposableEffect(state, onDispose)
        // Children read state, not the outer container, as their LocalPinnableContainer.
        CompositionLocalProvider(LocalPinnableContainer provides state, content = composable)
    }

    @kotlin.jvm.JvmStatic
    @Composable
    fun defaultContent() {
        y0_2.l()
    }

    @kotlin.jvm.JvmStatic
    fun requireNonNull(value: Any?, message: String) {
        // Returns Unit on success; callers use it only as a guard.
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    @kotlin.jvm.JvmStatic
    fun findEmojiFontProvider(context: Context): FontRequestEmojiCompatConfig? {
        // On API 28 and above, a helper variant is used to read the provider package's signing
        // signatures.
        val supportFactory: DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper = if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
        val packageManager = context.packageManager
        k0.d_2.r0(packageManager, "Package manager required to locate emoji font provider")
        // Flags of 0 means every content provider that answers the emoji font action is returned.
        val declaredProviders = packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
        // Take the first provider that belongs to a system application
        var providerInfo: ProviderInfo? = null
        val package_list = declaredProviders.iterator()
        while (true) {
            val hasNext = package_list.hasNext()
            if (!hasNext) {
                break
            }
            val next = package_list.next()
            val providerInfo2 = next.providerInfo ?: continue
            val applicationInfo = providerInfo2.applicationInfo
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so flags 0x81 pass and 0x80 does not; entries
            // without providerInfo are skipped, and the first match wins.
            if (applicationInfo != null && (1 and applicationInfo.flags) == 1) {
                providerInfo = providerInfo2
                break
            }
        }
        val fontRequest = if (providerInfo != null) {
            try {
                val authority = providerInfo.authority
                val packageName = providerInfo.packageName
                // The signatures are wrapped in one outer list, giving FontRequest a single
                // certificate set.
                val signatures = supportFactory.getSigningSignatures(packageManager, packageName).map { it.toByteArray() }
                FontRequest(authority, packageName, "emojicompat-emoji-font", listOf(signatures))
            } catch (exception: PackageManager.NameNotFoundException) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", exception)
                null
            }
        } else {
            null
        }
        // Returns null whenever no system provider was found or its signatures could not be read.
        return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
    }

    @kotlin.jvm.JvmStatic
    @kotlin.jvm.JvmName(name = "intsEqual")
    fun intsEqual(first: Int, second: Int): Boolean {
        return first == second
    }

    @kotlin.jvm.JvmStatic
    fun withFlagsOff(modifier: Modifier?, viewOptions: ScrollState?): Modifier {
        // Differs from withFlagsOn only in the first boolean.
        return k0.d_2.s0(modifier, B0_2(false, false, viewOptions, true, null))
    }

    @kotlin.jvm.JvmStatic
    suspend fun insertGibSnapCapped(historyDao: HistoryDao, entity: GibHistoryEntity) {
        val ticker = entity.ticker
        // The row count is checked before inserting, so a ticker at 500 rows drops to 499 and then
        // returns to 500.
        if (historyDao.getGibHistoryCount(ticker) >= 500) {
            historyDao.deleteOldestGibSnap(ticker)
        }
        historyDao.insertGibSnap(entity)
    }

    @kotlin.jvm.JvmStatic
    suspend fun insertGibSnapsCapped(historyDao: HistoryDao, entities: List<GibHistoryEntity>) {
        // An empty list returns without touching the DAO.
        if (entities.isEmpty()) return
        historyDao.insertGibSnapsAll(entities)

        // Trim each touched ticker once
        entities.asSequence().map { it.ticker }.distinct().forEach { ticker ->
            historyDao.trimGibHistoryToCap(ticker, 500)
        }
    }

    @kotlin.jvm.JvmStatic
    suspend fun insertLongSnapThrottled(historyDao: HistoryDao, entity: LongHistoryEntity) {
        val ticker = entity.ticker
        val latestSnapTs = historyDao.getLatestLongSnapTs(ticker)
        // At most one snapshot per four hours
        if (latestSnapTs == null || entity.ts - latestSnapTs >= 14400000L) {
            if (historyDao.getLongHistoryCount(ticker) >= 500) {
                historyDao.deleteOldestLongSnap(ticker)
            }
            historyDao.insertLongSnap(entity)
        }
    }

    @kotlin.jvm.JvmStatic
    suspend fun insertPriceSnapCapped(historyDao: HistoryDao, entity: PriceHistoryEntity) {
        val ticker = entity.ticker
        // Price history keeps a cap of 48 per ticker, using the same delete-before-insert order.
        if (historyDao.getPriceHistoryCount(ticker) >= 48) {
            historyDao.deleteOldestPriceSnap(ticker)
        }
        historyDao.insertPriceSnap(entity)
    }

    @kotlin.jvm.JvmStatic
    @Composable
    fun rememberDefaultOptions(): ScrollState {
        // ScrollState.Saver lets the position survive saved-state restoration; it starts at 0.
        return rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
    }

    @kotlin.jvm.JvmStatic
    fun toInsetsValues(insetValues: Insets): J_2 {
        // The edges are passed in left, top, right, bottom order.
        return J_2(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom)
    }

    @kotlin.jvm.JvmStatic
    fun withFlagsOn(modifier: Modifier?, viewOptions: ScrollState?): Modifier {
        return k0.d_2.s0(modifier, B0_2(true, false, viewOptions, true, null))
    }

}
