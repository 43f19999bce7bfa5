/*
 * Compose UI for a cart screen with tier upgrades and bid-event banners, plus a few small helpers.
 * CartTier gets a CartViewModel from the current ViewModelStoreOwner and reads six of its state
 * holders. It lays out a column holding showSchemeContent and TierPerks, then calls
 * showStatusMessage. TierPerks builds the list of higher tiers and shows it inside Section, while
 * BidMessage and MessageList turn one BidEvent or a list of them into Banners.Banner calls. Every
 * composable here opens a restart group, closes its groups in reverse order and registers a
 * restart lambda on the returned scope. All but MessageList can skip their body when the changed
 * bits say nothing changed.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import A1.A_2
import I.E1_2
import androidx.compose.runtime.SkippableUpdater
import banner.ActionStyle
import banner.BannerAction
import banner.BannerCallbacks
import banner.BannerKind
import banner.BidDeltaContent
import banner.TextJoin
import bids.BidEvent
import bids.BidEventType
import cart.CartAction
import cart.CartEffect
import cart.CartSetter
import app.ui2.CartState
import cart.CartViewModel
import cart.CheckoutResult
import cart.PerksRestart
import cart.SectionRestart
import components.Banners
import lambdas.IndexedContent
import lambdas.IndexedRestart
import lambdas.TripleRestart
import tiers.Tier
import tiers.TierLevel
import widgets.PerkRows
import widgets.SliderSetter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import p0.W_2
import xyz.elmetor.gibmemestrategist.schemes.AppBorders
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTypeSizes
import xyz.elmetor.gibmemestrategist.schemes.CartDetails
import xyz.elmetor.gibmemestrategist.schemes.Settings
import xyz.elmetor.gibmemestrategist.schemes.SettingsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

var bidIcon: ImageVector? = null
var bidIconAlt: ImageVector? = null

/**
 * Builds an axis-aligned Rect from only two corners of the bounds returned by W_2.e: the top-left
 * and bottom-right corners are each mapped through localToRoot, so the result is in root
 * coordinates rather than local ones.
 */
fun toRect(coordinates: LayoutCoordinates): Rect {
    val bounds = W_2.e(coordinates)
    val topLeft = coordinates.localToRoot(Offset(bounds.left, bounds.top))
    val bottomRight = coordinates.localToRoot(Offset(bounds.right, bounds.bottom))
    return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
}

/**
 * Bits 1–3 of changed describe tier: 4 means changed and 2 means unchanged. If those bits are 0 on
 * entry, the composer is asked directly. When changed is 0 and tier is equal, dirty becomes 2, so
 * (dirty and 0xb) == 2 and the body is skipped while the composer is skipping.
 */
fun CartTier(tier: Tier, composer: Composer, changed: Int) {
    val impl = composer as Composer
    impl.startRestartGroup(2110813543)
    val dirty: Int = if ((changed and 0xe) == 0) (if (impl.changed(tier)) 4 else 2) or changed else changed
    if ((dirty and 0xb) == 2 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceableGroup(1890788296)
        // A ViewModelStoreOwner is required, and an IllegalStateException is thrown when none is
        // found.
        val owner = y1.b_2.a(impl) ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = k0.c_2.d(owner, impl)
        impl.startReplaceableGroup(1729797275)
        // Owners that expose a default factory also supply their own creation extras, and all
        // other owners get CreationExtras.Empty.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val model = k0.g_2.q(CartViewModel::class.java, owner, factory, extras, impl)
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        val viewModel = model as CartViewModel
        // Six view-model properties are each passed through K.q_2.q. Their .value is read and cast
        // further down, so a value of another type would fail there with ClassCastException.
        val cartState = K.q_2.q(viewModel.state, impl)
        val detailsState = K.q_2.q(viewModel.details, impl)
        val busyState = K.q_2.q(viewModel.busy, impl)
        val statusState = K.q_2.q(viewModel.status, impl)
        val resultState = K.q_2.q(viewModel.checkoutResult, impl)
        val settingsState = K.q_2.q(viewModel.settings, impl)
        K.I_2.b(impl, CartEffect(viewModel, null), Unit)
        val modifier = Modifier
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        val screenModifier = i3.q_2.m(androidx.compose.foundation.a_2.b(fillMaxSize, AppColors.background(impl), c0.I_2.a_3), i3.q_2.k(impl))
        val spacing = 12f
        val padded = androidx.compose.foundation.layout.a_2.k(screenModifier, 16f, spacing)
        val arrangement = Arrangement.spacedBy(spacing.dp)
        impl.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(arrangement, Alignment.Start, impl)
        impl.startReplaceableGroup(-1323940314)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentCompositionLocalMap
        val nodeFactory = r0.i.b
        val skippable = W_2.i(padded)
        impl.startReusableNode()
        // On first composition a new layout node is created from nodeFactory, and on later passes
        // the existing node is reused.
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        K.q_2.M(impl, r0.i.e, measurePolicy)
        K.q_2.M(impl, r0.i.d, locals)
        val setHash = r0.i.f
        // The compound key hash is written again only when inserting or when the remembered value
        // differs from keyHash.
        if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, impl, keyHash, setHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, skippable, SkippableUpdater<Any>(impl), impl, 2058660585)
        // The last-but-one argument packs change bits for the callee. dirty shl 15 and 0x70000
        // moves tier's bits 1–3 into bits 16–18, the slot of the sixth parameter: for example,
        // dirty = 4 becomes 0x20000.
        showSchemeContent(
            cartState.value as CartState,
            detailsState.value as CartDetails,
            busyState.value as Boolean,
            statusState.value as String?,
            resultState.value as CheckoutResult?,
            tier,
            (settingsState.value as SettingsState).settings(),
            SliderSetter(2, viewModel, CartViewModel::class.java, "setSliderQty", "setSliderQty(Lxyz/elmetor/gibmemestrategist/ui/screen/CartSlider;I)V", 0, 4),
            CartSetter(1, viewModel, CartViewModel::class.java, "setCurrency", "setCurrency(Lxyz/elmetor/gibmemestrategist/ui/screen/CartCurrency;)V", 0, 17),
            CartAction(0, viewModel, CartViewModel::class.java, "clearCart", "clearCart()V", 0, 0),
            CartAction(0, viewModel, CartViewModel::class.java, "checkout", "checkout()V", 0, 1),
            impl,
            (dirty shl 15 and 0x70000) or (CartDetails.`$stable` shl 3) or (Settings.`$stable` shl 18),
            0
        )
        // tierTarget is read from the same cart state given to showSchemeContent, and
        // setTierTarget is bound as the callback that changes it.
        val tierTarget = (cartState.value as CartState).tierTarget
        val onTierTarget = CartSetter(1, viewModel, CartViewModel::class.java, "setTierTarget", "setTierTarget(Ljava/lang/Integer;)V", 0, 18)
        TierPerks(tier.level, tierTarget, onTierTarget, impl, 0)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
        // The groups opened above are closed in reverse order, with endNode placed between them to
        // finish the column node before its enclosing groups close.
        impl.endReplaceableGroup()
        impl.endNode()
        impl.endReplaceableGroup()
        impl.endReplaceableGroup()
        // showStatusMessage is called after the column has closed, so it is not a child of that
        // layout node, and clearCheckoutResult is bound as its callback.
        showStatusMessage(
            resultState.value as CheckoutResult?,
            CartAction(0, viewModel, CartViewModel::class.java, "clearCheckoutResult", "clearCheckoutResult()V", 0, 2),
            impl,
            0
        )
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The scope keeps changed and tier so this composable can be run again by itself on
        // recomposition.
        scope.updateScope(IndexedRestart(changed, 21, tier) as (Composer, Int) -> Unit)
    }
}

/**
 * Null or blank input gives "-". Strings of 9 characters or fewer are returned as they are. Longer
 * ones keep the first and last four characters around an ellipsis, so "0123456789" gives
 * "0123…6789".
 */
fun abbreviateMiddle(value: String?): String {
    if (value != null && !value.isBlank()) {
        return if (value.length > 9) {
            TextJoin.concat3(value.take(4), "\u2026", value.takeLast(4))
        } else {
            value
        }
    }
    return "-"
}

/**
 * The title uses bits 1–3 of changed and the content uses bits 4–6. (dirty and 0x5b) == 18 means
 * both report unchanged (2 | 16), and only then may the body be skipped.
 */
fun Section(title: String, content: ComposableLambda, composer: Composer, changed: Int) {
    val impl = composer as Composer
    impl.startRestartGroup(43068834)
    val dirtyTitle: Int = if ((changed and 0xe) == 0) (if (impl.changed(title)) 4 else 2) or changed else changed
    val dirty = if ((changed and 0x70) == 0) dirtyTitle or (if (impl.changedInstance(content)) 32 else 16) else dirtyTitle
    if ((dirty and 0x5b) == 18 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        val modifier = Modifier
        val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        val surfaceColor = AppColors.surface(impl)
        val withBackground = androidx.compose.foundation.a_2.b(fillWidth, surfaceColor, AppShapes.card(impl))
        val padded = androidx.compose.foundation.layout.a_2.j(k0.g_2.c(withBackground, AppBorders.width(impl), AppColors.outline(impl), AppShapes.card(impl)), 16f)
        impl.startReplaceableGroup(-483455358)
        val measurePolicy = w.w_2.a(Arrangement.Top, Alignment.Start, impl)
        impl.startReplaceableGroup(-1323940314)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentCompositionLocalMap
        val nodeFactory = r0.i.b
        val skippable = W_2.i(padded)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        K.q_2.M(impl, r0.i.e, measurePolicy)
        K.q_2.M(impl, r0.i.d, locals)
        val setHash = r0.i.f
        if (impl.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(impl.rememberedValue(), keyHash)) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, impl, keyHash, setHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, skippable, SkippableUpdater<Any>(impl), impl, 2058660585)
        val columnScope = w.x_2.a
        // Locale.ROOT is used for the upper-cased title, so the result does not depend on the
        // device locale.
        val locale = Locale.ROOT
        val upperTitle = A_2.n(locale, "ROOT", title, locale, "toUpperCase(...)")
        val labelColor = AppColors.sectionLabel(impl)
        E1_2.b(upperTitle, null, labelColor, f3.b_2.L0(AppTypeSizes.label(impl)), null, FontWeight.Bold, null, f3.b_2.L0(1), null, null, 0L, 0, false, 0, 0, null, null, impl, 12779520, 0, 130898)
        i1.a_2.c(impl, androidx.compose.foundation.layout.c_2.f(modifier, 10f))
        // content gets the column scope and a changed value of (dirty and 0x70) or 6. If content
        // is unchanged, dirty and 0x70 is 16, so it receives 22.
        content.invoke(columnScope, impl, Integer.valueOf(dirty and 0x70 or 6))
        impl.endReplaceableGroup()
        org.bouncycastle.jcajce.provider.symmetric.a_2.t(impl, true, false, false)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The scope keeps title, content and the original changed bits for a later restart.
        scope.updateScope(SectionRestart(title, content, changed, 2) as (Composer, Int) -> Unit)
    }
}

// Invokes the suspending block directly, with a continuation built around completion.
fun callSuspend(block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Continuation<Any?>): Any? {
    val context = completion.context
    // Completion is wrapped differently depending on whether its context is EmptyCoroutineContext,
    // and the block's return value is passed back as is.
    val continuation = if (context == EmptyCoroutineContext) W3.f_2(completion) else W3.g_2(completion, context)
    return block.invoke(receiver, continuation)
}

/**
 * Change bits cover level (bits 1–3), tierTarget (bits 4–6) and onTierTarget (bits 7–9). (mask and
 * 0x2db) == 146 means all three are unchanged (2 | 16 | 128).
 */
fun TierPerks(level: TierLevel, tierTarget: Int?, onTierTarget: CartSetter, composer: Composer, changed: Int) {
    val impl = composer as Composer
    impl.startRestartGroup(-782443708)
    val goldenRank = 2
    val diamondRank = 4
    var dirty: Int = if ((changed and 0xe) == 0) (if (impl.changed(level)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.changed(tierTarget)) 32 else 16)
    }
    val mask = if ((changed and 0x380) == 0) dirty or (if (impl.changedInstance(onTierTarget)) 256 else 128) else dirty
    if ((mask and 0x2db) == 146 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        // Levels above the current one, each paired with its rank
        val upgrades: List<Pair<Int, TierLevel>>
        // The branch follows level.ordinal. Each ordinal from 0 to 3 lists every higher level with
        // its rank from 1 to 4, so ordinal 2 gives PLATINUM (3) and DIAMOND (4), and ordinal 4
        // gives an empty list.
        when (level.ordinal) {
            0 -> {
                upgrades = listOf(*arrayOf(
                    Pair(1, TierLevel.PREMIUM),
                    Pair(goldenRank, TierLevel.GOLDEN),
                    Pair(3, TierLevel.PLATINUM),
                    Pair(diamondRank, TierLevel.DIAMOND)
                ))
            }
            1 -> {
                upgrades = listOf(*arrayOf(
                    Pair(goldenRank, TierLevel.GOLDEN),
                    Pair(3, TierLevel.PLATINUM),
                    Pair(diamondRank, TierLevel.DIAMOND)
                ))
            }
            2 -> {
                upgrades = listOf(*arrayOf(
                    Pair(3, TierLevel.PLATINUM),
                    Pair(diamondRank, TierLevel.DIAMOND)
                ))
            }
            3 -> {
                upgrades = a.a_2.r0(Pair(diamondRank, TierLevel.DIAMOND))
            }
            4 -> {
                upgrades = emptyList()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // With no higher levels, the restart group is closed and its scope registered before
        // returning, so Section is never shown for the top level.
        if (upgrades.isEmpty()) {
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PerksRestart(level, tierTarget, onTierTarget, changed, 0) as (Composer, Int) -> Unit)
            }
            return
        }
        // With a changed value of 48, (48 and 0xe) is 0, so Section compares the title itself.
        // Because (48 and 0x70) is not 0, Section does not run changedInstance on the content.
        Section(k0.g_2.o(impl, 2131690518), S.g_2.b(impl, -1003189897, PerkRows(upgrades, tierTarget, onTierTarget, 3)), impl, 48)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(PerksRestart(level, tierTarget, onTierTarget, changed, 1) as (Composer, Int) -> Unit)
    }
}

/**
 * The callback comes from BannerCallbacks.onBidEvent, not from a parameter, and its instance is
 * still tracked in bits 4–6 for skipping.
 */
fun BidMessage(event: BidEvent, composer: Composer, changed: Int) {
    val callback = BannerCallbacks.onBidEvent
    val impl = composer as Composer
    impl.startRestartGroup(-1844303138)
    val dirtyEvent: Int = if ((changed and 0xe) == 0) (if (impl.changed(event)) 4 else 2) or changed else changed
    val dirty = if ((changed and 0x70) == 0) dirtyEvent or (if (impl.changedInstance(callback)) 32 else 16) else dirtyEvent
    if ((dirty and 0x5b) == 18 && impl.skipping) {
        impl.skipToGroupEnd()
    } else {
        val time = event.timestamp()
        val date = Date(time)
        // The timestamp is formatted with the pattern "MMM d, HH:mm" in the device's default
        // locale, so it has no year or seconds.
        val dateText = SimpleDateFormat("MMM d, HH:mm", Locale.getDefault()).format(date)
        val type = event.type()
        when (type) {
            BidEventType.BidAccepted -> {
                impl.startReplaceableGroup(30131396)
                val name: String
                val suffix: String
                // The heading is the event title followed by ": bid resolved" when the event is
                // resolved, or ": bid accepted" otherwise.
                if (event.isResolved()) {
                    name = event.title()
                    suffix = ": bid resolved"
                } else {
                    name = event.title()
                    suffix = ": bid accepted"
                }
                val heading = TextJoin.concat(name, suffix)
                val body: String
                // A resolved event passes only detail() as a format argument, while an unresolved
                // one passes both detail() and extraDetail().
                if (event.isResolved()) {
                    impl.startReplaceableGroup(30131806)
                    body = k0.g_2.n(2131690967, arrayOf(event.detail()), impl)
                    impl.endReplaceableGroup()
                } else {
                    impl.startReplaceableGroup(30131910)
                    body = k0.g_2.n(2131690968, arrayOf(event.detail(), event.extraDetail()), impl)
                    impl.endReplaceableGroup()
                }
                val action = callback
                Banners.Banner(
                    BannerKind.Info, heading, action, null,
                    BannerAction(k0.g_2.o(impl, 2131689966), action, ActionStyle.Neutral, false, 8),
                    null, false, false,
                    S.g_2.b(impl, -77066706, IndexedContent(7, body, dateText)),
                    impl, dirty shl 3 and 0x380 or 0x6000006, 232
                )
                impl.endReplaceableGroup()
            }
            BidEventType.CompetingBidDelta -> {
                impl.startReplaceableGroup(30133089)
                val groupKey: Int
                val textRes: Int
                // Three cases are chosen: no reference amount, an amount above the reference, or
                // an amount equal to or below it. Each case has its own group key and text id, so
                // the groups stay distinct across recompositions.
                if (event.referenceAmount() == null) {
                    groupKey = 30133432
                    textRes = 2131690971
                } else {
                    if (event.amount() > event.referenceAmount()!!) {
                        groupKey = 30133610
                        textRes = 2131690972
                    } else {
                        groupKey = 30133715
                        textRes = 2131690966
                    }
                }
                val text = A_2.f(impl, groupKey, textRes, impl, false)
                val colors = k0.d_2.R0(impl)
                val amountText = B4.a_2.e(event.amount())
                val action = callback
                // dirty shl 3 and 0x380 moves the callback's bits 4–6 into bits 7–9, the slot of
                // Banner's third argument, which receives the same callback.
                Banners.Banner(
                    BannerKind.Info, TextJoin.concat3(event.title(), ": ", amountText), action, null,
                    BannerAction(k0.g_2.o(impl, 2131689966), action, ActionStyle.Neutral, false, 8),
                    null, false, false,
                    S.g_2.b(impl, -822371177, BidDeltaContent(text, event, dateText, colors)),
                    impl, dirty shl 3 and 0x380 or 0x6000006, 232
                )
                impl.endReplaceableGroup()
            }
            else -> {
                // Other event types render nothing, but they still open and close a group so the
                // group structure matches across event types.
                impl.startReplaceableGroup(30136251)
                impl.endReplaceableGroup()
            }
        }
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(IndexedRestart(changed, 10, event) as (Composer, Int) -> Unit)
    }
}

/**
 * No skip check is made here, so the banner is rebuilt on every recomposition of this function.
 */
fun MessageList(messages: List<BidEvent>, content: A.b_2, onDismiss: A0.y_2, composer: Composer, changed: Int) {
    val callback = BannerCallbacks.onMessages
    val impl = composer as Composer
    impl.startRestartGroup(-1600386310)
    val kind = BannerKind.Info
    val title = k0.g_2.o(impl, 2131690977)
    val primary = BannerAction(k0.g_2.o(impl, 2131689966), callback, ActionStyle.Neutral, false, 8)
    impl.startReplaceableGroup(346420771)
    val dismiss: BannerAction?
    // A dismiss action is offered only while some message is unread
    if (messages.any { !it.isRead() }) {
        val dismissLabel = k0.g_2.o(impl, 2131690976)
        impl.startReplaceableGroup(346420904)
        val invalid = (if (((changed and 0x380 xor 0x180) > 256 && impl.changedInstance(onDismiss)) || (changed and 0x180) == 256) 1 else 0) or
                (if ((((changed and 0x1c00 xor 0xc00) <= 2048) || !impl.changedInstance(callback)) && (changed and 0xc00) != 2048) 0 else 1)
        var remembered = impl.rememberedValue()
        if (invalid != 0 || remembered == Composer.Empty) {
            remembered = A0.y_2(21, onDismiss)
            impl.updateRememberedValue(remembered)
        }
        val onClick = remembered as () -> Unit
        impl.endReplaceableGroup()
        val style = ActionStyle.Dismiss
        dismiss = BannerAction(dismissLabel, onClick, style, false, 8)
    } else {
        dismiss = null
    }
    impl.endReplaceableGroup()
    // changed shr 3 and 0x380 moves bits 10–12 of this function's changed value into Banner's bits
    // 7–9, and the flags and 200 are passed unchanged.
    Banners.Banner(
        kind, title, callback, null, primary, dismiss, false, false,
        S.g_2.b(impl, 615357986, IndexedContent(8, messages, content)),
        impl, changed shr 3 and 0x380 or 0x6000006, 200
    )
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The scope keeps messages, content, onDismiss and changed for a later restart.
        scope.updateScope(TripleRestart(messages, content, onDismiss, changed, 9) as (Composer, Int) -> Unit)
    }
}
