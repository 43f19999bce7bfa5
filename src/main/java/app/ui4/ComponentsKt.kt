/*
 * Gathers small helpers and composable UI pieces for a listings screen: typed readers that cast a
 * MutableState value, lazily built and cached vector icons, Android helpers for parent-activity
 * intents and text precomputation params, a one-time notification delegation setup, and listing
 * helpers for a display title, an amount difference against competing rows and a rank. The
 * composables share one shape. They open a restart group and build a dirty mask from `changed` by
 * asking the composer which arguments changed. They skip when nothing changed and the composer is
 * skipping, otherwise emit content. They end by registering a lambda through updateScope so
 * recomposition can call them again with the same arguments.
 */
@file:OptIn(InternalComposeApi::class)
@file:JvmName("ComponentsKt")

package app.ui4

import A3.C_2
import B1.s_2
import I.L_2
import androidx.compose.runtime.SkippableUpdater
import K.I_2
import K.U_2
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import O1.u_2
import W.j_2
import androidx.compose.ui.Modifier
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import app.wallet.BidStep
import app.wallet.DialogType
import dialogs.F
import app.wallet.GmsDialogAction
import androidx.compose.ui.graphics.vector.DefaultFillType
import g1.k_2
import g1.m_2
import java.lang.reflect.Method
import app.ui4.g_2
import androidx.appcompat.widget.AppCompatTextView
import app.market.UserListing
import app.market.CompetingListingsResponse
import app.amounts.AmountConversions
import app.collections.CollectionLookups
import p0.W_2
import r0.i
import screens.A2_2
import app.ui2.AbstractEvent
import app.ui2.AbstractSpec
import app.ui2.BaseLoading
import screens.H5
import screens.I5
import app.ui2.ResultBase
import app.ui2.ScanResult2
import widgets.Dialogs
import xyz.elmetor.gibmemestrategist.schemes.AppBorders
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppMetrics
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.core.LinearEasing
import androidx.core.text.PrecomputedTextCompat
import com.google.android.gms.tasks.TaskCompletionSource
import c0.q_2

@JvmField
var primaryIconCache: ImageVector? = null

@JvmField
var secondaryIconCache: ImageVector? = null

/** Lazily built "Filled.Flag" vector, see [getFlagIcon]. */
@JvmField
var flagIconCache: ImageVector? = null

@JvmField
var tertiaryIconCache: ImageVector? = null

@JvmField
var enabled = false

@JvmField
var cachedMethod: Method? = null

/**
 * Each state reader like this one only casts the current value, so a null or differently typed
 * value makes the cast throw instead of returning a default.
 */
fun isStateSet(state: MutableState<Any?>): Boolean {
    return state.value as Boolean
}

fun formatValueText(value: Long): String {
    return formatValue(value)
}

fun loadingState(state: MutableState<Any?>): BaseLoading {
    return state.value as BaseLoading
}

fun heavyFontWeight(): FontWeight {
    return FontWeight.Bold
}

fun resultState(state: MutableState<Any?>): ResultBase {
    return state.value as ResultBase
}

fun gridColumns(composer: Composer): Int {
    return AppMetrics.gridColumns(composer)
}

fun specState(state: MutableState<Any?>): AbstractSpec {
    return state.value as AbstractSpec
}

/**
 * Only the first call builds the vector; it is stored in flagIconCache and every later call
 * returns that same instance.
 */
fun getFlagIcon(): ImageVector {
    val cached = flagIconCache
    if (cached != null) {
        return cached
    }
    val builder = g0.e_2("Filled.Flag", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fillType = DefaultFillType
    val fill = SolidColor(Color(q_2.b.toULong()))
    val path = PathBuilder()
    // Tracing the path: from (14.4,6) up to (14,4), left to (5,4), down the pole to (5,21), right
    // to (7,21), up to (7,14), right to (12.6,14), down to (13,16), right to (20,16), up to
    // (20,6), then close back to the start.
    path.moveTo(14.4f, 6.0f)
    path.lineTo(14.0f, 4.0f)
    path.horizontalLineTo(5.0f)
    path.verticalLineToRelative(17.0f)
    path.horizontalLineToRelative(2.0f)
    path.verticalLineToRelative(-7.0f)
    path.horizontalLineToRelative(5.6f)
    path.lineToRelative(0.4f, 2.0f)
    path.horizontalLineToRelative(7.0f)
    path.verticalLineTo(6.0f)
    path.close()
    g0.e_2.a(builder, path.nodes, fill, 1.0f, 2, 1.0f)
    val icon = builder.build()
    flagIconCache = icon
    return icon
}

fun mapState(state: MutableState<Any?>): Map<*, *> {
    return state.value as Map<*, *>
}

fun keyOf(event: KeyEvent): Long {
    return g_2.a(event.keyCode)
}

fun selectedListingState(state: MutableState<Any?>): UserListing {
    return state.value as UserListing
}

fun lightFontWeight(): FontWeight {
    return FontWeight.Normal
}

fun pendingListingState(state: MutableState<Any?>): UserListing {
    return state.value as UserListing
}

/**
 * Returns null when the activity declares no parent. If the parent has no parent of its own, it
 * gets a main-activity intent from Intent.makeMainActivity; otherwise it gets a plain intent with
 * only the component set. An unregistered component surfaces as NameNotFoundException.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun getParentActivityIntent(context: Context, name: ComponentName): Intent? {
    val parentName = getParentActivityName(context, name) ?: return null
    val parent = ComponentName(name.packageName, parentName)
    return if (getParentActivityName(context, parent) == null) Intent.makeMainActivity(parent) else Intent().setComponent(parent)
}

fun isStateActive(state: MutableState<Any?>): Boolean {
    return state.value as Boolean
}

@Throws(PackageManager.NameNotFoundException::class)
fun getParentActivityName(context: Context, name: ComponentName): String? {
    // The flags passed to getActivityInfo differ between API 29+ and older releases. The lookup
    // throws when the component is not registered.
    val activityInfo = context.packageManager
        .getActivityInfo(name, if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072)
    // The manifest parentActivityName attribute wins; the meta-data entry is consulted only when
    // it is absent.
    val parentActivityName = activityInfo.parentActivityName
    if (parentActivityName != null) {
        return parentActivityName
    }
    val metaData: BaseBundle = activityInfo.metaData ?: return null
    val string = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
    // A leading dot means the name is relative to the application package.
    return if (string[0] == '.') context.packageName + string else string
}

fun focusedListingState(state: MutableState<Any?>): UserListing {
    return state.value as UserListing
}

/**
 * On API 28+ the params come straight from m_2.c. Below that, they are rebuilt from a copy of the
 * view's paint plus its break strategy, hyphenation frequency and a text-direction heuristic
 * derived from the view.
 */
fun textMetricsParams(textView: AppCompatTextView): PrecomputedTextCompat.Params {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 28) {
        return PrecomputedTextCompat.Params(m_2.c(textView))
    }
    val paint = TextPaint(textView.paint)
    var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = k_2.a(textView)
    val hyphenationFrequency = k_2.d(textView)
    // Password fields are forced to left-to-right regardless of layout or locale.
    if (textView.transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
    } else {
        var rtl = 1
        if (sdk >= 28 && (textView.inputType and 0xf) == 3) {
            val directionality = Character.getDirectionality(
                m_2.b(g1.l_2.a(textView.textLocale))[0].codePointAt(0)
            )
            heuristic = if (directionality != 1.toByte() && directionality != 2.toByte()) TextDirectionHeuristics.LTR
            else TextDirectionHeuristics.RTL
        } else {
            // rtl stays 1 only for View.LAYOUT_DIRECTION_RTL (1); it is used only by the fallback
            // branch below.
            if (textView.layoutDirection != 1) {
                rtl = 0
            }
            // The cases follow View's TEXT_DIRECTION constants. Value 6 (first-strong LTR) keeps
            // the FIRSTSTRONG_LTR default. Any other value falls back to layout direction, e.g.
            // textDirection 0 with an RTL layout gives FIRSTSTRONG_RTL.
            when (textView.textDirection) {
                2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                3 -> heuristic = TextDirectionHeuristics.LTR
                4 -> heuristic = TextDirectionHeuristics.RTL
                5 -> heuristic = TextDirectionHeuristics.LOCALE
                6 -> {
                }
                7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                else -> if (rtl != 0) {
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                }
            }
        }
    }
    return PrecomputedTextCompat.Params.Builder(paint).setTextDirection(heuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
}

fun editedListingState(state: MutableState<Any?>): UserListing {
    return state.value as UserListing
}

/** Maps a key event action to 2 (down), 1 (up) or 0 (other). */
fun keyEventType(event: KeyEvent): Int {
    val action = event.action
    var type: Int
    // Action 0 is KeyEvent.ACTION_DOWN and 1 is ACTION_UP, so ACTION_MULTIPLE (2) yields 0.
    if (action != 0) {
        type = 1
        if (action != 1) {
            type = 0
        }
    } else {
        type = 2
    }
    return type
}

fun bidStepState(state: MutableState<Any?>): BidStep {
    return state.value as BidStep
}

/**
 * Runs the notification delegation setup once; delegation defaults to enabled unless the
 * manifest meta-data says otherwise.
 */
fun initProxyNotifications(context: Context) {
    // The function returns without work once "proxy_notification_initialized" is true in the store
    // returned by D2.a_2.r0; this function does not write that flag itself.
    if (D2.a_2.r0(context).getBoolean("proxy_notification_initialized", false)) {
        return
    }
    var delegationEnabled: Boolean
    try {
        val applicationContext = context.applicationContext
        val packageManager = applicationContext.packageManager
        if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, 128)
            if (applicationInfo != null) {
                val metaData: BaseBundle? = applicationInfo.metaData
                // A missing package manager, missing application info, absent meta-data key or
                // NameNotFoundException all leave delegation enabled. Only an explicit meta-data
                // boolean can turn it off.
                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                } else {
                    delegationEnabled = true
                }
            } else {
                delegationEnabled = true
            }
        } else {
            delegationEnabled = true
        }
    } catch (e: PackageManager.NameNotFoundException) {
        delegationEnabled = true
    }
    // Only API 29+ runs C_2 with the resolved flag; older releases call D2.a_2.j0(null) and never
    // use the flag.
    if (Build.VERSION.SDK_INT >= 29) {
        val taskSource = TaskCompletionSource<Void>()
        C_2(context, delegationEnabled, taskSource).run()
    } else {
        D2.a_2.j0(null)
    }
}

fun eventState(state: MutableState<Any?>): AbstractEvent {
    return state.value as AbstractEvent
}

/** Picks the first non-blank of name, shortened address and handle, else a shortened id. */
fun displayTitle(listing: UserListing): String {
    val name = listing.displayName
    if (name != null && !name.isBlank()) {
        return name
    }
    val address = listing.address
    if (address != null && !address.isBlank()) {
        return shortenAddress(address)
    }
    val handle = listing.handle
    if (handle != null && !handle.isBlank()) {
        return handle
    }
    // take(6) keeps the whole id when it is shorter, e.g. "abc" becomes "abc…" and "abcdef123"
    // becomes "abcdef…".
    return listing.id.take(6) + "\u2026"
}

/**
 * There is no skip check, so the body runs on every recomposition. The dialog fills its content
 * from `list` and closes through onDismiss.
 */
fun ItemListDialog(list: List<*>?, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1392627165)
    // In DialogProperties, back press and outside clicks both dismiss, and usePlatformDefaultWidth
    // is false. `changed shr 3 and 0xe` moves onDismiss's change bits, the second parameter's
    // three-bit field, into the first field for the callee.
    u_2.f(
        onDismiss, DialogProperties(true, true, SecureFlagPolicy.Inherit, false, true),
        S.g_2.b(composerImpl, 870474534, C.b_2(5, list)), composerImpl,
        changed shr 3 and 0xe or 0x1b0
    )
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda captures the same list and onDismiss, so recomposition replays this
        // call unchanged.
        scope.updateScope(s_2(changed, 4, list, onDismiss) as (Composer, Int) -> Unit)
    }
}

/** Resolves composed modifier elements; returns the modifier unchanged when there are none. */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier {
    if (modifier.all(j_2.a)) {
        return modifier
    }
    val composerImpl = composer as Composer
    composerImpl.startReplaceableGroup(1219399079)
    // The fold runs from the outermost element inward, starting from the empty Modifier. The
    // replaceable group keeps the slot table aligned when a modifier switches between the fast
    // path and this path.
    val result = modifier.foldIn(Modifier, C.b_2(28, composerImpl)) as Modifier
    composerImpl.endReplaceableGroup()
    return result
}

/**
 * Round icon button that refreshes, or clears the selection while [selectionCount] is above zero.
 * Bit 4 of [defaults] defaults the count to 0, bit 8 the clear action to a no-op.
 */
fun RefreshButton(
    onRefresh: () -> Unit,
    modifier: Modifier,
    selectionCount: Int,
    onClearSelection: (() -> Unit)?,
    isRefreshing: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var count = selectionCount
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1565982741)
    var dirty: Int
    // Each parameter owns a three-bit field in `changed`. When the caller left a field at 0, the
    // composer is asked and records 4 for changed or 2 for unchanged, e.g. an unchanged onRefresh
    // gives low bits 2.
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changedInstance(onRefresh)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    // A defaulted parameter is marked as settled, so the composer is not asked about it.
    val countDefaulted = defaults and 4
    if (countDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(count)) 256 else 128)
    }
    val clearDefaulted = defaults and 8
    var clearAction: (() -> Unit)?
    if (clearDefaulted != 0) {
        dirty = dirty or 0xc00
        clearAction = onClearSelection
    } else if ((changed and 0x1c00) == 0) {
        clearAction = onClearSelection
        dirty = dirty or (if (composerImpl.changedInstance(onClearSelection)) 2048 else 1024)
    } else {
        clearAction = onClearSelection
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(isRefreshing)) 16384 else 8192)
    }
    // 0xb6db keeps the low two bits of each of the five fields. 9362 equals 2+16+128+1024+8192,
    // meaning every argument reported unchanged, so the whole body can be skipped.
    if ((0xb6db and dirty) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Defaults are applied only on the executing path, so a skipped call keeps its previous
        // content.
        if (countDefaulted != 0) {
            count = 0
        }
        if (clearDefaulted != 0) {
            clearAction = A2_2.n
        }
        val shape = AppShapes.button(composerImpl)
        val hasSelection: Int
        if (count > 0) {
            hasSelection = 1
        } else {
            hasSelection = 0
        }
        var tint: Long
        if (hasSelection != 0) {
            composerImpl.startReplaceableGroup(-297760240)
            tint = AppColors.accent(composerImpl)
            composerImpl.endReplaceableGroup()
        } else {
            composerImpl.startReplaceableGroup(-297760207)
            tint = x3.e_2.a(AppColors, composerImpl, false)
        }
        // The cooldown flag is created once as false and survives recompositions through the
        // remembered slot.
        composerImpl.startReplaceableGroup(-297759939)
        var cooldownSlot: Any? = composerImpl.rememberedValue()
        val empty: Any = Composer.Empty
        if (cooldownSlot === empty) {
            cooldownSlot = K.q_2.E(false, U_2.e)
            composerImpl.updateRememberedValue(cooldownSlot)
        }
        val coolingDown = cooldownSlot as MutableState<Any?>
        composerImpl.endReplaceableGroup()
        val cooldownValue = coolingDown.value as Boolean
        composerImpl.startReplaceableGroup(-297759869)
        var resetSlot: Any? = composerImpl.rememberedValue()
        if (resetSlot === empty) {
            // The effect is built once around the same state object, so it always updates the flag
            // this button reads.
            resetSlot = H5(coolingDown, null)
            composerImpl.updateRememberedValue(resetSlot)
        }
        val resetEffect = resetSlot as Function2<Any?, Any?, Any?>
        composerImpl.endReplaceableGroup()
        // Restarts the cooldown reset whenever the flag changes.
        I_2.b(composerImpl, resetEffect, cooldownValue)
        val cooling: Int
        // Cooling only counts while nothing is selected; the clear action stays usable during a
        // cooldown.
        if ((coolingDown.value as Boolean) && hasSelection == 0) {
            cooling = 1
        } else {
            cooling = 0
        }
        composerImpl.startReplaceableGroup(-297759649)
        // The refresh lambda is rebuilt only on first composition or when onRefresh reported
        // changed (field value 4), so a stable callback keeps the same lambda.
        val refreshChanged = if ((dirty and 0xe) == 4) 1 else 0
        var refreshSlot: Any? = composerImpl.rememberedValue()
        if (refreshChanged != 0 || refreshSlot === empty) {
            refreshSlot = A1.l_2(29, onRefresh, coolingDown)
            composerImpl.updateRememberedValue(refreshSlot)
        }
        val startRefresh = refreshSlot as () -> Unit
        composerImpl.endReplaceableGroup()
        // Click priority is: with a selection, the clear action; otherwise, when not cooling,
        // refresh; else A2_2.p. For example, count 3 clears, while count 0 during a cooldown uses
        // A2_2.p.
        var onClick: (() -> Unit)? = A2_2.p
        if (hasSelection != 0) {
            onClick = clearAction
        } else if (cooling == 0) {
            onClick = startRefresh
        }
        var icon: ImageVector?
        if (hasSelection != 0) {
            // The close icon is built on first use and cached in the shared field a.a_2.a_3, so
            // later buttons reuse one instance.
            icon = a.a_2.a_3
            if (icon == null) {
                val builder = g0.e_2("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = DefaultFillType
                val fill = SolidColor(Color(q_2.b.toULong()))
                val path = PathBuilder()
                path.moveTo(19.0f, 6.41f)
                path.lineTo(17.59f, 5.0f)
                path.lineTo(12.0f, 10.59f)
                path.lineTo(6.41f, 5.0f)
                path.lineTo(5.0f, 6.41f)
                path.lineTo(10.59f, 12.0f)
                path.lineTo(5.0f, 17.59f)
                path.lineTo(6.41f, 19.0f)
                path.lineTo(12.0f, 13.41f)
                path.lineTo(17.59f, 19.0f)
                path.lineTo(19.0f, 17.59f)
                path.lineTo(13.41f, 12.0f)
                path.close()
                g0.e_2.a(builder, path.nodes, fill, 1.0f, 2, 1.0f)
                icon = builder.build()
                a.a_2.a_3 = icon
            }
        } else {
            icon = D2.a_2.s0()
        }
        // The label mirrors the click choice: a clear message built from count, a cooldown text,
        // or the normal refresh text.
        val label: String
        if (hasSelection != 0) {
            label = org.bouncycastle.jcajce.provider.symmetric.a_2.e(count, "Clear ", " selection(s)")
        } else if (cooling != 0) {
            label = "Refresh cooling down"
        } else {
            label = "Refresh mirror sync"
        }
        composerImpl.startReplaceableGroup(-297758791)
        val angle: Float
        // The spin animation is created only while refreshing with no selection; otherwise the
        // angle is 0 and no animation is composed in this group.
        if (isRefreshing && hasSelection == 0) {
            angle = (s.d_2.e(
                s.d_2.n("refreshSpin", composerImpl, 0), 0.0f, 360.0f,
                s.d_2.m(s.d_2.p(800, 0, LinearEasing, 2), 0, 6), "refreshSpinAngle", composerImpl, 29112, 0
            ).value as Number).toFloat()
        } else {
            angle = 0.0f
        }
        composerImpl.endReplaceableGroup()
        // Dimming happens after the other choices and changes only the tint, which both the border
        // and the icon use.
        if (cooling != 0 && !isRefreshing) {
            tint = q_2.c(tint, 0.35f)
        }
        val clipped = a.b_2.q(androidx.compose.foundation.layout.c_2.f(modifier, 32), shape)
        val withBackground = androidx.compose.foundation.a_2.b(clipped, AppColors.surface(composerImpl), shape)
        val clickable = androidx.compose.foundation.a_2.f(
            g_2.c(withBackground, AppBorders.thin(composerImpl), tint, shape), false, onClick, 7
        )
        val center = Alignment.Center
        // The layout node is created on insertion and reused otherwise. Its measure policy and
        // composition locals are then written into it.
        composerImpl.startReplaceableGroup(733328855)
        val measurePolicy = w.q_2.c(center, false, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val nodeFactory = i.b
        val materializer = W_2.i(clickable)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        K.q_2.M(composerImpl, i.e, measurePolicy)
        K.q_2.M(composerImpl, i.d, localMap)
        val setKeyHash = i.f
        // The key hash is written only when inserting or when the remembered value differs,
        // avoiding redundant updates.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, materializer, SkippableUpdater<Any>(composerImpl), composerImpl, 2058660585)
        L_2.b(
            icon, label,
            f3.b_2.Z0(androidx.compose.foundation.layout.c_2.l(Modifier, 20), angle),
            tint, composerImpl, 0, 0
        )
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda receives the resolved count and clear action together with the
        // original changed and defaults masks.
        scope.updateScope(I5(onRefresh, modifier, count, clearAction, isRefreshing, changed, defaults) as (Composer, Int) -> Unit)
    }
}

fun numberedLabel(number: Int): String {
    return "$number."
}

/**
 * The dialog is skipped only when both result and onDismiss are unchanged and the composer is
 * skipping.
 */
fun ScanInfoDialog(result: ScanResult2, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(394218826)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changed(result)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    }
    // 0x5b covers the low two bits of both fields plus bit 0, and 18 (2+16) means both arguments
    // reported unchanged.
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The title string is formatted with result.name. onDismiss is passed both as the dismiss
        // handler and into the GmsDialogAction, and `dirty shl 3 and 0x380` forwards onDismiss's
        // change bits to the callee's third field.
        Dialogs.StatusDialog(
            DialogType.Info, g_2.l(2131690774, arrayOf<Any?>(result.name), composerImpl), onDismiss, null,
            GmsDialogAction(g_2.m(composerImpl, 2131689936), onDismiss, null, false, 12), null, false, false,
            S.g_2.b(composerImpl, -1811885278, C.b_2(11, result)), composerImpl,
            dirty shl 3 and 0x380 or 0x6c00006, 104
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(s_2(changed, 9, result, onDismiss) as (Composer, Int) -> Unit)
    }
}

fun LoadingDialog(message: String, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(884732738)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changed(message)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Unlike the info dialog, no action is passed. The message reaches the dialog only through
        // the content lambda built by F.
        Dialogs.StatusDialog(
            DialogType.Loading, g_2.m(composerImpl, 2131690777), onDismiss, null, null, null, false, false,
            S.g_2.b(composerImpl, -1762434278, F(message, 3)), composerImpl,
            dirty shl 3 and 0x380 or 0x6180006, 184
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(s_2(changed, 10, message, onDismiss) as (Composer, Int) -> Unit)
    }
}

/**
 * With competing rows present, the listing is located by listingId. At index 0 it is compared with
 * the second row; otherwise, including when it is not found (-1), it is compared with the first
 * row.
 */
fun remainingTime(notice: UserListing, notificationMest: CompetingListingsResponse?): Long? {
    var result: Long? = null
    if (notificationMest != null && !notificationMest.rows.isEmpty()) {
        val iterator = notificationMest.rows.iterator()
        var index = 0
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            if (iterator.next().listingId == notice.id) {
                break
            }
            index++
        }
        // Compares against the second row when this listing is the first one, otherwise against the first row
        val competing: Long?
        if (index == 0) {
            val row = CollectionLookups.itemAtOrNull(1, notificationMest.rows)
            competing = if (row != null) row.amount else null
        } else {
            val row = CollectionLookups.firstItemOrNull(notificationMest.rows)
            competing = if (row != null) row.amount else null
        }
        // The result is this listing's amount minus the competing amount, e.g. 100 against a
        // competing 80 gives 20. A lone row that is this listing gives null, and the baseAmount
        // fallback below is not tried.
        if (competing != null) {
            val value: Long = competing
            result = notice.amount - value
        }
        return result
    }
    // Without rows, a positive baseAmount is converted with AmountConversions.toUnits and
    // subtracted from amount; otherwise the result is null.
    if (notice.baseAmount > 0L) {
        val converted = AmountConversions.toUnits(notice.baseAmount)
        result = notice.amount - converted
    }
    return result
}

/** 1-based position of [listing] in the response's `top` list, or Long.MAX_VALUE when it is missing. */
fun positionInList(listing: UserListing, response: CompetingListingsResponse?): Long {
    val top = response?.top ?: return Long.MAX_VALUE
    // Matching uses mintPubkey against listing.mint rather than ids, e.g. a match at index 2
    // returns 3.
    val idx = top.indexOfFirst { row -> row.mintPubkey == listing.mint }
    return if (idx < 0) Long.MAX_VALUE else (idx + 1).toLong()
}
