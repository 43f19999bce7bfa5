@file:OptIn(InternalComposeApi::class)

package app.ui3

import alerts.AlertSpecs
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.room.F
import androidx.room.RoomDatabase
import androidx.compose.runtime.structuralEqualityPolicy
import arrange.BoxPolicies
import arrange.RowScopeImpl
import collection.NodeVector
import colorhelpers.ColorGroups
import common.Extensions
import creation.EmptyExtras
import crypto.HashType
import database.SqlDatabase
import app.wallet.ButtonRole
import dialogs.ComparatorLambda
import dialogs.ContextLambda
import app.wallet.DialogButton
import dialogs.DialogSpec
import dialogs.DialogTone
import dialogs.GroupErrors
import dialogs.HeaderLambda
import dialogs.LinkLambda
import dialogs.StringStateLambda
import domain.AmountWarning
import domain.AppError
import domain.CustomError
import domain.DetailNotice
import domain.DetailWarning
import domain.FailedOutcome
import domain.FatalError
import domain.GeneralError
import domain.GeneralNotice
import domain.ItemNotice
import domain.ItemWarning
import domain.LimitWarning
import domain.Listing
import domain.PairedWarning
import domain.PendingOutcome
import domain.RetryWarning
import domain.SimpleWarning
import domain.SortPreset
import domain.StateWarning
import domain.ThresholdWarning
import focus.FocusTarget
import fonts.FontResolver
import format.Formatter
import geometry.Bounds
import geometry.Offsets
import geometry.Sizes
import geometryutil.BoundsUtils
import graphics.OutlineShape
import graphics.Palette
import graphics.Shapes
import graphics.SolidBrush
import handler.HandlerApi28
import icons.PainterResources
import inputcompat.EditorInfoApi30
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import labels.TextRestart
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambdas
import lazy.LazyStates
import market.AboutRestart
import market.ActionHandler
import market.BannerState
import market.CompositeAction
import market.FunctionComparator
import market.LabelRestart
import market.LabeledValueRestart
import market.LinkPrompt
import market.ListingOrder
import market.ListingRowContent
import market.ListingRowRestart
import market.ListingSelectors
import market.ListingsContent
import market.MarketViewModel
import market.MethodRefLambda
import market.OpenLinkLambda
import market.ScrollResetEffect
import market.SelectorComparator
import market.SnipeConfirming
import market.SnipeFailed
import market.SnipeIdle
import market.SnipeQuoted
import market.SnipeQuoting
import market.SnipeSending
import market.SnipeSigning
import market.SnipeState
import market.SnipeSucceeded
import market.SortClickLambda
import market.SortColumn
import market.SortMappings
import market.TrendColor
import material.IconViews
import material.ScreenRestart
import material.TextViews
import measure.LayoutFunctions
import navhost.GraphBuilder
import navhost.GroupHelpers
import navhost.NavigatorName
import navhost.NavigatorRegistry
import navhost.PairLambda
import navhost.StringLambda
import node.DelegatingNode
import androidx.compose.runtime.Composer
import node.NodeTraversal
import owners.LocalOwners
import platform.PlatformLocals
import pointer.PointerInput
import resources.Defaults
import routing.ComposableDestination
import routing.ComposableNavigator
import routing.SnipeDialogRestart
import routing.SortCallback
import routing.StateLambda
import androidx.compose.ui.Alignment
import runtime.Effects
import runtime.MutableValue
import runtime.PathRecorder
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import runtime.UpdaterScope
import schema.ForeignKeyColumn
import schema.IndexInfo
import screens.ScreenLayouts
import screens.ScreenLocals
import screens.SortRestart
import selection.HandleDragGesture
import selection.HandleObserverFactory
import selection.HandlePositionProvider
import selection.HandleRestart
import selection.SelectionManager
import spacing.Spacers
import sqlite.SqlStatement
import text.AnnotatedText
import text.TextRanges
import text.TextStyling
import textdir.ColumnAlign
import textdir.HandleDirection
import textinput.ContentLambda
import textinput.DragObserver
import textinput.SortLambda
import textlayout.LayoutCache
import theme.TextTheme
import androidx.compose.foundation.layout.Arrangement
import ui.ModifierNode
import androidx.compose.ui.Modifier
import ui.UiModifier
import units.DensityScale
import units.Direction
import units.DpValue
import vector.VectorDefaults
import vector.VectorIcon
import vector.VectorIconBuilder
import widgets.Widgets
import xyz.elmetor.gibmemestrategist.schemes.AppBorders
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTable
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes
import xyz.elmetor.gibmemestrategist.schemes.BrandIcons
import xyz.elmetor.gibmemestrategist.schemes.OwnershipFilter
import xyz.elmetor.gibmemestrategist.schemes.SortState
import xyz.elmetor.gibmemestrategist.schemes.TableColumn
import xyz.elmetor.gibmemestrategist.schemes.TableStyle
import xyz.elmetor.gibmemestrategist.schemes.UpdateInfo
import androidx.compose.runtime.InternalComposeApi
import androidx.lifecycle.HasDefaultViewModelProviderFactory

abstract class AppHelpers {

    abstract fun getAccessor(type: Class<*>, field: Field): Method

    abstract fun getCanonicalConstructor(type: Class<*>): Constructor<*>

    abstract fun getComponentNames(type: Class<*>): Array<String>

    abstract fun isRecord(type: Class<*>): Boolean

    abstract fun validateBytes(state: Int, index: Int, bytes: ByteArray): Int

    abstract fun decodeBytes(index: Int, size: Int, bytes: ByteArray): String

    abstract fun encodeString(offset: Int, length: Int, text: String, output: ByteArray): Int

    companion object {
        /**
         * Holds the icon that the ContentCopy getter builds on first access; it stays null until
         * then, and each later read returns this same instance, so setting it back to null makes
         * the next access rebuild the paths.
         */
        @JvmField
        var contentCopyIcon: VectorIcon? = null

        @JvmField
        var cachedIcon: VectorIcon? = null

        /**
         * Plain integer equality; keyboardTypeName compares the keyboard type code against 1
         * through 9 with it, and isSameInt below behaves identically.
         */
        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        fun isSameInt(first: Int, second: Int): Boolean = first == second

        /**
         * Runs callable on a database dispatcher and suspends until it finishes, wiring coroutine
         * cancellation to both the launched job and the optional CancellationSignal. The result is
         * returned untyped, so the caller must cast it; any exception thrown by callable reaches
         * the suspended caller through resumeWithException.
         */
        @OptIn(DelicateCoroutinesApi::class)
        @JvmStatic
        suspend fun executeCancellable(db: RoomDatabase, signal: CancellationSignal?, callable: Callable<*>): Any? {
            // When the database is open and the current thread is already inside a transaction,
            // the callable runs inline on the caller's thread, so the work joins that transaction
            // instead of being moved to another thread.
            if (db.isOpenInternal && db.inTransaction()) {
                return callable.call()
            }
            // If the coroutine context carries an element under the key F.c, its a field supplies
            // the dispatcher; only without that element is the database's query dispatcher from
            // Extensions used.
            val transactionElement = coroutineContext[F.c]
            val dispatcher = transactionElement?.a ?: Extensions.queryDispatcher(db)
            // The callable runs in a GlobalScope launch rather than a child coroutine, so its job
            // is not cancelled together with the caller by itself; the invokeOnCancellation
            // handler below is what ties the two together. The launch resumes the continuation
            // once, with either the value or the exception.
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // On cancellation the signal is cancelled first so a running query can observe it,
                // then the job; a null signal simply skips that step.
                continuation.invokeOnCancellation {
                    signal?.cancel()
                    job.cancel()
                }
            }
        }

        /**
         * Same inline shortcut as executeCancellable, but without a cancellation signal: the
         * callable runs under withContext, so cancelling the caller cancels the wait through
         * structured concurrency, and the fallback dispatcher is the database's transaction
         * dispatcher rather than its query dispatcher.
         */
        @JvmStatic
        suspend fun execute(db: RoomDatabase, callable: Callable<*>): Any? {
            if (db.isOpenInternal && db.inTransaction()) {
                return callable.call()
            }
            val transactionElement = coroutineContext[F.c]
            return withContext(transactionElement?.a ?: Extensions.transactionDispatcher(db)) {
                callable.call()
            }
        }

        /** Walks the focus tree below [target] and returns the node that currently holds focus. */
        @JvmStatic
        fun findActiveFocusNode(target: FocusTarget): FocusTarget? {
            // Dispatches on the ordinal of focusState: ordinals 0 and 2 return target itself, 3
            // returns null, 1 searches the subtree below, and any other value throws
            // NoWhenBranchMatchedException. Because the ordinal rather than the enum constant is
            // tested, reordering the focus-state enum changes which branch each state takes.
            val ordinal = target.focusState().ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    if (!target.node.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // branches is a work stack of pending node chains, seeded with the node's
                    // first child or, when it has none, with whatever NodeTraversal.addChildren
                    // pushes for it.
                    val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
                    val child = target.node.child
                    if (child == null) {
                        NodeTraversal.addChildren(branches, target.node)
                    } else {
                        branches.add(child)
                    }
                    while (branches.isNotEmpty()) {
                        // Taking from the end makes the walk last-in first-out, so the most
                        // recently pushed chain is searched first.
                        var current: ModifierNode? = branches.removeAt(branches.size - 1) as ModifierNode
                        // aggregateChildKindSet summarises a whole chain: when its 0x400 bit is
                        // clear, no node in this chain can match, so the chain is skipped and only
                        // the children addChildren yields for it are queued.
                        if ((current!!.aggregateChildKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(branches, current)
                            continue
                        }
                        while (current != null) {
                            // Walks down the chain through child to the first node whose own
                            // kindSet has the 0x400 bit; that node and its delegates are examined,
                            // and the break below then leaves the rest of this chain unvisited.
                            if ((current.kindSet and 0x400) != 0) {
                                var stack: NodeVector? = null
                                while (current != null) {
                                    // A FocusTarget found here is searched recursively with this
                                    // same function, and the first non-null result returns at once
                                    // through every recursion level; a target that yields null is
                                    // passed over and the walk continues.
                                    if (current is FocusTarget) {
                                        val found = findActiveFocusNode(current)
                                        if (found != null) {
                                            return found
                                        }
                                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                        // A delegating node may wrap several delegates carrying
                                        // the bit. The first becomes current and is examined next;
                                        // from the second on, current and each further delegate go
                                        // onto a lazily created local stack so none is lost.
                                        // Example: delegates A, B and C all carrying the bit leave
                                        // count 3, current null, and A, B, C on the stack.
                                        var delegate = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // Exactly one matching delegate means current was replaced
                                        // in place, so the loop re-examines it without touching
                                        // the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Otherwise the next pending delegate comes from the local
                                    // stack through NodeTraversal.pop; a null from it ends the
                                    // inner loop.
                                    current = NodeTraversal.pop(stack)
                                }
                                break
                            }
                            current = current.child
                        }
                    }
                    // Reached when every queued chain has been examined without any target
                    // returning a node.
                    return null
                }
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    return null
                }
            }
            return target
        }

        /**
         * Compares the relative change from previous to current against 0.33 of current. Example:
         * current 100 and previous 80 give 20/100 = 0.2, below 0.33, so ORANGE; previous 50 gives
         * 0.5 and GREEN; previous 120 gives -0.2, also ORANGE. Either value null, or current zero
         * or negative, yields NEUTRAL, which also keeps the division away from zero.
         */
        @JvmStatic
        fun priceTrendColor(current: Long?, previous: Long?): TrendColor {
            if (current != null && previous != null && current > 0L) {
                return if ((current - previous).toDouble() / current < 0.33) TrendColor.ORANGE else TrendColor.GREEN
            }
            return TrendColor.NEUTRAL
        }

        /**
         * Returns the target coordinator's bounding box as seen from the root that
         * LayoutFunctions.findRoot returns, or Bounds.Zero when the target has no coordinator yet.
         */
        @JvmStatic
        fun focusBounds(target: FocusTarget): Bounds {
            val coordinator = target.coordinator
            return if (coordinator != null) {
                LayoutFunctions.findRoot(coordinator).localBoundingBoxOf(coordinator, false)
            } else {
                Bounds.Zero
            }
        }

        /**
         * Delegates to Formatter.formatAmount, fixing the second argument to false, the fourth to
         * null and the last to 8, and forwarding compact as the third.
         */
        @JvmStatic
        fun formatAmount(value: Long, compact: Boolean): String = Formatter.formatAmount(value, false, compact, null, 8)

        /** Maps a raw error message to a localized, user-facing description. */
        @JvmStatic
        fun friendlyErrorMessage(message: String?, composer: UiComposer): String {
            val composerImpl = composer as UiComposerImpl
            // Two replaceable groups open here; each exit path below closes both before returning,
            // so every branch leaves the composer's group depth as it found it.
            composerImpl.startReplaceableGroup(-678015134)
            composerImpl.startReplaceableGroup(-524899628)
            // Null or blank messages skip classification entirely and fall through to the fixed
            // fallback text at the end.
            if (message != null && !message.isBlank()) {
                composerImpl.endReplaceableGroup()
                // Lowercasing with Locale.ROOT keeps the substring tests independent of the device
                // locale, so exception names and phrases in any letter case match the lowercase
                // patterns.
                val lower = message.lowercase(Locale.ROOT)
                val groupKey: Int
                val resourceId: Int
                // Checks run top to bottom and the first match wins, so order decides overlaps.
                // Example: 'HTTP 504 gateway timeout' contains '504' and takes the 502/503/504
                // branch before the 'timeout' branch is tested; 'custom program error: 0x1' needs
                // both 'custom' and '0x1' for its branch. Matching is by substring, so digits
                // inside longer text also count.
                when {
                    lower.contains("unable to resolve host") || lower.contains("unknownhostexception") ||
                        lower.contains("no address associated with hostname") -> {
                        groupKey = -524899071
                        resourceId = 2131690056
                    }
                    lower.contains("software caused connection abort") || lower.contains("sslexception") ||
                        lower.contains("ssl handshake") || lower.contains("tls handshake") -> {
                        groupKey = -524898694
                        resourceId = 2131690072
                    }
                    lower.contains("jsonexception") || lower.contains("unparseable response") ||
                        lower.contains("malformed json") -> {
                        groupKey = -524898456
                        resourceId = 2131690068
                    }
                    lower.contains("-32002") || lower.contains("simulation failed") ||
                        lower.contains("program failed to complete") || lower.contains("blockhash not found") -> {
                        groupKey = -524898165
                        resourceId = 2131690074
                    }
                    lower.contains("insufficient funds") || lower.contains("insufficient_funds") ||
                        (lower.contains("0x1") && lower.contains("custom")) -> {
                        groupKey = -524897937
                        resourceId = 2131690060
                    }
                    lower.contains("502") || lower.contains("503") || lower.contains("504") -> {
                        groupKey = -524897768
                        resourceId = 2131690064
                    }
                    lower.contains("429") || lower.contains("rate limit") || lower.contains("ratelimit") -> {
                        groupKey = -524897595
                        resourceId = 2131690062
                    }
                    lower.contains("etimedout") || lower.contains("econnreset") || lower.contains("econnrefused") ||
                        lower.contains("enetunreach") || lower.contains("eai_again") || lower.contains("timeout") -> {
                        groupKey = -524897247
                        resourceId = 2131690066
                    }
                    lower.contains("user rejected") || lower.contains("user cancelled") ||
                        lower.contains("user canceled") -> {
                        groupKey = -524897045
                        resourceId = 2131690076
                    }
                    lower.contains("401") || lower.contains("unauthorized") || lower.contains("api key") -> {
                        groupKey = -524896858
                        resourceId = 2131690052
                    }
                    lower.contains("400") -> {
                        groupKey = -524896724
                        resourceId = 2131690054
                    }
                    lower.contains("500") || lower.contains("internal server") -> {
                        groupKey = -524896571
                        resourceId = 2131690070
                    }
                    else -> {
                        // No pattern matched: an empty group keeps this path's slot layout
                        // distinct, both outer groups are closed, and the original, not the
                        // lowercased, message is returned unchanged.
                        composerImpl.startReplaceableGroup(-524895834)
                        composerImpl.endReplaceableGroup()
                        composerImpl.endReplaceableGroup()
                        return message
                    }
                }
                // The branch's group key and resource id are passed together to A1.A_2.f and its
                // string becomes the result; only the outer group remains open and is closed next.
                val result = A1.A_2.f(composerImpl, groupKey, resourceId, composerImpl, false)
                composerImpl.endReplaceableGroup()
                return result
            }
            // Fallback for null or blank input: a fixed resource id goes to k0.g_2.o, and both
            // groups are closed before returning.
            val fallback = k0.g_2.o(composerImpl, 2131690058)
            composerImpl.endReplaceableGroup()
            composerImpl.endReplaceableGroup()
            return fallback
        }

        /**
         * Returns a LayoutCache for the given direction, style, density and font resolver, reusing
         * an existing one when all four match. Density is compared through getDensity only, so two
         * DensityScale objects with equal density count as the same; the other three use equals,
         * so a null on either side matches only null.
         */
        @JvmStatic
        fun obtainLayoutCache(
            cached: LayoutCache?,
            direction: Direction?,
            style: TextStyling?,
            density: DensityScale,
            resolver: FontResolver?
        ): LayoutCache {
            // First preference is the caller's own cache, which lets a caller keep one instance
            // across calls with unchanged inputs.
            if (cached != null && direction == cached.direction && style == cached.style &&
                density.getDensity() == cached.density.getDensity() && resolver == cached.resolver
            ) {
                return cached
            }
            // Second preference is the single shared LayoutCache.last, so callers without their
            // own cache, or whose inputs returned to the last ones used, still avoid a new
            // instance.
            val last = LayoutCache.last
            if (last != null && direction == last.direction && style == last.style &&
                density.getDensity() == last.density.getDensity() && resolver == last.resolver
            ) {
                return last
            }
            // On a miss the style is resolved against the direction through Defaults.resolveStyle,
            // and the new cache replaces LayoutCache.last, so the shared slot only ever remembers
            // the most recent creation.
            val created = LayoutCache(direction, Defaults.resolveStyle(style, direction), density, resolver)
            LayoutCache.last = created
            return created
        }

        /**
         * Looks below target for the first attached FocusTarget whose focus-state ordinal is 0, 1
         * or 2, returning null for an unattached target or when none is found. It uses the same
         * chain walk as findActiveFocusNode but does not recurse: a FocusTarget that fails the
         * test is neither returned nor searched beneath.
         */
        @JvmStatic
        fun findFocusableChild(target: FocusTarget): FocusTarget? {
            // An unattached target has no children to visit, so the method returns null before any
            // walk begins.
            if (!target.node.isAttached) {
                return null
            }
            if (!target.node.isAttached) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val branches = NodeVector(arrayOfNulls<ModifierNode>(16))
            val child = target.node.child
            if (child == null) {
                NodeTraversal.addChildren(branches, target.node)
            } else {
                branches.add(child)
            }
            while (branches.isNotEmpty()) {
                var current: ModifierNode? = branches.removeAt(branches.size - 1) as ModifierNode
                if ((current!!.aggregateChildKindSet and 0x400) == 0) {
                    NodeTraversal.addChildren(branches, current)
                    continue
                }
                while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        var stack: NodeVector? = null
                        while (current != null) {
                            // Detached focus targets are passed over even when they lie in the
                            // chain, and any ordinal outside 0 to 2 also moves on to the next
                            // pending node.
                            if (current is FocusTarget) {
                                if (current.node.isAttached) {
                                    val ordinal = current.focusState().ordinal
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return current
                                    }
                                }
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.pop(stack)
                        }
                        break
                    }
                    current = current.child
                }
            }
            return null
        }

        /**
         * Builds the 24 by 24 copy icon from three closed subpaths on first access and caches it
         * in contentCopyIcon; later reads return the cached instance without rebuilding anything.
         */
        val ContentCopy: VectorIcon
            @JvmStatic get() {
                val cached = contentCopyIcon
                if (cached != null) {
                    return cached
                }
                val builder = VectorIconBuilder("Filled.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.fillType
                val brush = SolidBrush(Palette.black)
                val path = PathRecorder(3)
                // First subpath: the back sheet, an L-shaped outline from (16,1) left to (4,1),
                // round the corner to (2,3), down 14 units to (2,17), across to (4,17), back up to
                // (4,3), along to (16,3) and closed at the start.
                path.moveTo(16.0f, 1.0f)
                path.lineTo(4.0f, 1.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.horizontalLineToRelative(2.0f)
                path.lineTo(4.0f, 3.0f)
                path.horizontalLineToRelative(12.0f)
                path.lineTo(16.0f, 1.0f)
                path.close()
                // Second subpath: the front sheet's outer rounded rectangle spanning x 6 to 21 and
                // y 5 to 23, with 2-unit corner curves on all four corners.
                path.moveTo(19.0f, 5.0f)
                path.lineTo(8.0f, 5.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(11.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(21.0f, 7.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                // Third subpath: the inner rectangle from (8,7) to (19,21), nested inside the
                // second one and filled with the same brush and fill type.
                path.moveTo(19.0f, 21.0f)
                path.lineTo(8.0f, 21.0f)
                path.lineTo(8.0f, 7.0f)
                path.horizontalLineToRelative(11.0f)
                path.verticalLineToRelative(14.0f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, brush, 1.0f, 2, 1.0f)
                return builder.build().also { contentCopyIcon = it }
            }

        /**
         * Resolves the navigator name from the class's NavigatorName annotation and memoises it in
         * NavigatorRegistry.nameCache. Only successful lookups are stored: a class without the
         * annotation, or with an empty value, throws IllegalArgumentException on every call rather
         * than caching a failure.
         */
        @JvmStatic
        fun navigatorName(navigatorClass: Class<*>): String {
            val cache = NavigatorRegistry.nameCache
            var name = cache[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                name = annotation?.value
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.simpleName)
                }
                cache[navigatorClass] = name
            }
            return name
        }

        @JvmStatic
        fun createTempFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // The prefix mixes the process id and thread id, so threads or processes creating
            // files at the same moment try different names; attempt numbers 0 to 99 are appended,
            // giving '.font' + pid + '-' + tid + '-0' first.
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (attempt in 0 until 100) {
                val file = File(cacheDir, prefix + attempt)
                try {
                    // createNewFile returns false when the name already exists, moving on to the
                    // next attempt; an IOException is passed over the same way. After 100 misses,
                    // or when the context has no cache directory, the result is null and the
                    // caller must handle it.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (ignored: IOException) {
                }
            }
            return null
        }

        /**
         * True only when the target has a coordinator with a layoutNode whose D() returns true,
         * and the coordinator read again also has a layoutNode whose C() returns true; a null at
         * any step gives false.
         */
        @JvmStatic
        fun isAttachedAndPlaced(target: FocusTarget): Boolean {
            val coordinator = target.coordinator
            if (coordinator != null) {
                val layoutNode = coordinator.layoutNode
                if (layoutNode != null) {
                    if (layoutNode.D()) {
                        val current = target.coordinator
                        if (current != null) {
                            val currentNode = current.layoutNode
                            if (currentNode != null && currentNode.C()) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Reports whether the chosen selection handle's position lies inside the visible bounds of
         * the text layout's coordinates; a missing text state or missing coordinates gives false.
         */
        @JvmStatic
        fun isHandleVisible(manager: SelectionManager, isStartHandle: Boolean): Boolean {
            val layoutState = manager.textState
            var visible = false
            if (layoutState != null) {
                val coordinates = layoutState.layoutCoordinates()
                if (coordinates != null) {
                    val bounds = BoundsUtils.visibleBounds(coordinates)
                    val position = manager.handlePosition(isStartHandle)
                    val x = Offsets.x(position)
                    // Both axes are inclusive at the edges. Example: visible bounds left 0, right
                    // 100, top 0, bottom 40 accept a handle at (100, 40) but reject one at (100.5,
                    // 40).
                    if (bounds.left <= x && x <= bounds.right) {
                        val y = Offsets.y(position)
                        if (bounds.top <= y && y <= bounds.bottom) {
                            visible = true
                        }
                    }
                }
            }
            return visible
        }

        /**
         * Linear interpolation written as fraction*stop + (1-fraction)*start, which returns stop
         * at fraction 1 and start at 0. Example: start 10, stop 20, fraction 0.25 gives 5 + 7.5 =
         * 12.5. Fractions outside 0 to 1 extrapolate instead of clamping.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float = fraction * stop + (1 - fraction) * start

        /**
         * Interpolates between two ints, rounding only the scaled difference before adding start.
         * Example: fraction 0.5 from 3 to 8 scales the difference 5 to 2.5, which roundToInt makes
         * 3, giving 6; fraction 0.5 from 8 to 3 scales -5 to -2.5, which rounds to -2, also giving
         * 6.
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int = ((stop - start).toDouble() * fraction).roundToInt() + start

        /**
         * Maps the whole content behind uri read-only into memory. The descriptor and stream are
         * closed by use once map returns; the mapping itself stays valid after its channel closes,
         * as FileChannel.map documents. A null descriptor or any IOException yields null.
         */
        @JvmStatic
        fun mapFile(context: Context, uri: Uri): MappedByteBuffer? {
            val resolver = context.contentResolver
            return try {
                resolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        return null
                    }
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (exception: IOException) {
                null
            }
        }

        /**
         * Turns each remaining cursor row into a ForeignKeyColumn from the id, seq, from and to
         * columns. The cursor is read from its current position and is neither rewound nor closed
         * here, so the caller owns it. The list is sorted by ForeignKeyColumn's natural ordering
         * before return, so row order in the cursor does not matter.
         */
        @JvmStatic
        fun readForeignKeyColumns(cursor: Cursor): List<ForeignKeyColumn> {
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            return buildList {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idColumnIndex)
                    val seq = cursor.getInt(seqColumnIndex)
                    val fromColumn = cursor.getString(fromColumnIndex)
                    val toColumn = cursor.getString(toColumnIndex)
                    add(ForeignKeyColumn(fromColumn, toColumn, id, seq))
                }
            }.sorted()
        }

        /** Reads an index definition; returns null when the pragma lacks the expected columns. */
        @JvmStatic
        fun readIndex(database: SqlDatabase, name: String, unique: Boolean): IndexInfo? {
            database.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
                val seqnoColumnIndex = cursor.getColumnIndex("seqno")
                val cidColumnIndex = cursor.getColumnIndex("cid")
                val nameColumnIndex = cursor.getColumnIndex("name")
                val descColumnIndex = cursor.getColumnIndex("desc")
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                    return null
                }
                // Both maps are keyed by seqno, so columns and their orders come out in index
                // order whatever the row order, and the two lists stay aligned position by
                // position. A repeated seqno would keep only the last row's values.
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    // Rows with a negative cid are skipped; in SQLite's index_xinfo output that
                    // marks the rowid or an expression rather than a named table column.
                    if (cursor.getInt(cidColumnIndex) < 0) {
                        continue
                    }
                    val seq = cursor.getInt(seqnoColumnIndex)
                    val columnName = cursor.getString(nameColumnIndex)
                    // Any positive desc value yields DESC; zero yields ASC.
                    val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                    columnsMap[seq] = columnName
                    ordersMap[seq] = order
                }
                val columns = columnsMap.values.toList()
                val orders = ordersMap.values.toList()
                return IndexInfo(name, unique, columns, orders)
            }
        }

        /**
         * Draws the about card: a column with a title, a version row, an optional update notice, a
         * site row, a row of four link icons, and a confirmation dialog. Every link lambda is
         * built with the remembered promptState, and the dialog at the end appears only while that
         * state holds a LinkPrompt, which is why both live in the same function.
         */
        @JvmStatic
        fun aboutSection(
            appVersion: String,
            showDetails: Boolean,
            updateInfo: UpdateInfo?,
            showExtras: Boolean,
            channel: String?,
            onPrimaryAction: ActionHandler?,
            onSecondaryAction: ActionHandler?,
            discordUrl: String?,
            wikiSecondaryUrl: String?,
            wikiPrimaryUrl: String?,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-29207811)
            // Each parameter owns a 3-bit slot in the flags, in parameter order starting at bit 1:
            // a slot the caller already set is kept, otherwise it becomes 4 when the composer
            // reports a change and 2 when not. Example: appVersion uses 0xe, showDetails 0x70, and
            // wikiPrimaryUrl 0x70000000.
            var flags = if ((changed and 0xe) == 0) (if (composerImpl.changed(appVersion)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                flags = flags or (if (composerImpl.changed(showDetails)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                flags = flags or (if (composerImpl.changed(updateInfo)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                flags = flags or (if (composerImpl.changed(showExtras)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                flags = flags or (if (composerImpl.changed(channel)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                flags = flags or (if (composerImpl.changedInstance(onPrimaryAction)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                flags = flags or (if (composerImpl.changedInstance(onSecondaryAction)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                flags = flags or (if (composerImpl.changed(discordUrl)) 8388608 else 4194304)
            }
            if ((0xe000000 and changed) == 0) {
                flags = flags or (if (composerImpl.changed(wikiSecondaryUrl)) 67108864 else 33554432)
            }
            val dirty = if ((0x70000000 and changed) == 0) {
                flags or (if (composerImpl.changed(wikiPrimaryUrl)) 536870912 else 268435456)
            } else {
                flags
            }
            // The mask and value test that the combined slots show no parameter changed; only
            // then, and only while the composer is skipping, is the whole body replaced by
            // skipToGroupEnd.
            if ((dirty and 0x5b6db6db) == 306783378 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceableGroup(-2071455689)
                // promptState is remembered once for this position in the composition and starts
                // as null; it keeps its value across recompositions and is the LinkPrompt holder
                // the dialog reads at the end.
                var remembered = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    remembered = K.q_2.E(null, structuralEqualityPolicy())
                    composerImpl.updateRememberedValue(remembered)
                }
                val promptState = remembered as MutableValue
                composerImpl.endReplaceableGroup()
                val modifier = Modifier
                val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val cardColor = AppColors.cardBackground(composerImpl)
                val withBackground = androidx.compose.foundation.a_2.b(fullWidth, cardColor, AppShapes.card(composerImpl))
                val container = androidx.compose.foundation.layout.a_2.j(
                    k0.g_2.c(withBackground, AppBorders.thin(composerImpl), AppColors.outline(composerImpl), AppShapes.card(composerImpl)),
                    12f
                )
                // Every layout node here follows one sequence: compute a measure policy, read the
                // compound key hash and composition locals, create the node when inserting or
                // reuse it otherwise, write policy and locals into it, update the key hash only
                // when inserting or when the remembered hash differs, then emit the content. The
                // rows repeat it with their own policies.
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = w.w_2.a(Arrangement.Top, Alignment.Start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                // The node constructor and the three setter values read from r0.i are fetched once
                // and reused for the column and all three rows below.
                val nodeConstructor = r0.i.b
                val columnContent = LayoutFunctions.materializerOf(container)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = r0.i.e
                K.q_2.M(composerImpl, setMeasurePolicy, columnPolicy)
                val setLocalMap = r0.i.d
                K.q_2.M(composerImpl, setLocalMap, columnLocals)
                val setKeyHash = r0.i.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, UpdaterScope(composerImpl), composerImpl, 2058660585)
                val title = k0.g_2.o(composerImpl, 2131690487)
                val titleColor = AppColors.textPrimary(composerImpl)
                I.E1_2.b(title, null, titleColor, f3.b_2.L0(AppTextSizes.title(composerImpl)), null, FontWeight.Bold, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composerImpl, 196608, 0, 131026)
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 10f))
                val versionRow = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val centerVertically = Alignment.CenterVertically
                composerImpl.startReplaceableGroup(693286680)
                val startArrangement = Arrangement.Start
                val versionPolicy = w.a0_2.a(startArrangement, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val versionKeyHash = composerImpl.compoundKeyHash
                val versionLocals = composerImpl.currentCompositionLocalMap
                val versionContent = LayoutFunctions.materializerOf(versionRow)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, setMeasurePolicy, versionPolicy)
                K.q_2.M(composerImpl, setLocalMap, versionLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != versionKeyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(versionKeyHash, composerImpl, versionKeyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, versionContent, UpdaterScope(composerImpl), composerImpl, 2058660585)
                val rowScope = RowScopeImpl.instance
                val versionLabel = k0.g_2.o(composerImpl, 2131690500)
                val labelColor = AppColors.textPrimary(composerImpl)
                val labelSize = f3.b_2.L0(AppTextSizes.body(composerImpl))
                I.E1_2.b(versionLabel, rowScope.weight(1.0f, true), labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 131056)
                I.E1_2.b(appVersion, null, AppColors.textSecondary(composerImpl), f3.b_2.L0(AppTextSizes.body(composerImpl)), null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, dirty and 0xe, 0, 131058)
                // The group opened here wraps the optional update notice, which exists only when
                // updateInfo is non-null, so the row's slots stay aligned whether or not the
                // notice appears.
                composerImpl.startReplaceableGroup(14476473)
                if (updateInfo != null) {
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.o(modifier, 6f))
                    val updateText = k0.g_2.n(2131690840, arrayOf<Any?>(updateInfo.versionName()), composerImpl)
                    val updateColor = AppColors.accent(composerImpl)
                    val updateSize = f3.b_2.L0(AppTextSizes.body(composerImpl))
                    I.E1_2.b(updateText, null, updateColor, updateSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131058)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, false, true, false)
                composerImpl.endReplaceableGroup()
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 4f))
                val siteRow = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                composerImpl.startReplaceableGroup(693286680)
                val sitePolicy = w.a0_2.a(startArrangement, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val siteKeyHash = composerImpl.compoundKeyHash
                val siteLocals = composerImpl.currentCompositionLocalMap
                val siteContent = LayoutFunctions.materializerOf(siteRow)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, setMeasurePolicy, sitePolicy)
                K.q_2.M(composerImpl, setLocalMap, siteLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != siteKeyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(siteKeyHash, composerImpl, siteKeyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, siteContent, UpdaterScope(composerImpl), composerImpl, 2058660585)
                val siteLabel = k0.g_2.o(composerImpl, 2131690502)
                val siteLabelColor = AppColors.textPrimary(composerImpl)
                val siteLabelSize = f3.b_2.L0(AppTextSizes.body(composerImpl))
                I.E1_2.b(siteLabel, rowScope.weight(1.0f, true), siteLabelColor, siteLabelSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composerImpl, 0, 0, 131056)
                val linkColor = AppColors.link(composerImpl)
                val linkSize = f3.b_2.L0(AppTextSizes.body(composerImpl))
                composerImpl.startReplaceableGroup(-360330245)
                // Lambdas that capture only promptState are created once and reused, because
                // promptState keeps the same identity after it is remembered.
                var siteClick = composerImpl.rememberedValue()
                if (siteClick === empty) {
                    siteClick = StateLambda(promptState, 14)
                    composerImpl.updateRememberedValue(siteClick)
                }
                val onSiteClick = siteClick as () -> Unit
                composerImpl.endReplaceableGroup()
                val siteModifier = androidx.compose.foundation.a_2.f(modifier, false, onSiteClick, 7)
                I.E1_2.b("studio.example", siteModifier, linkColor, linkSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 6, 0, 131056)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                val gap = 8f
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 16f))
                val linksRow = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    0.0f, 0.0f, 13f, 0.0f, 11)
                val spaceBetween = Arrangement.SpaceBetween
                composerImpl.startReplaceableGroup(693286680)
                val linksPolicy = w.a0_2.a(spaceBetween, centerVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val linksKeyHash = composerImpl.compoundKeyHash
                val linksLocals = composerImpl.currentCompositionLocalMap
                val linksContent = LayoutFunctions.materializerOf(linksRow)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, setMeasurePolicy, linksPolicy)
                K.q_2.M(composerImpl, setLocalMap, linksLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != linksKeyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(linksKeyHash, composerImpl, linksKeyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, linksContent, UpdaterScope(composerImpl), composerImpl, 2058660585)
                val discordPainter = PainterResources.load(composerImpl, 2131165823)
                val iconTint = Palette.unspecified
                val discordSize = androidx.compose.foundation.layout.c_2.l(modifier, 41f)
                composerImpl.startReplaceableGroup(-360322825)
                // The first icon's click lambda also captures a URL parameter, so besides first
                // composition it is rebuilt when that parameter's slot (bits 0x1c00000) reads 4,
                // meaning changed.
                val discordChanged = (dirty and 0x1c00000) == 8388608
                var discordClick = composerImpl.rememberedValue()
                if (discordChanged || discordClick === empty) {
                    discordClick = StringStateLambda(discordUrl, promptState, 1)
                    composerImpl.updateRememberedValue(discordClick)
                }
                val onDiscordClick = discordClick as () -> Unit
                composerImpl.endReplaceableGroup()
                IconViews.painterIcon(discordPainter, "Discord", androidx.compose.foundation.a_2.f(discordSize, false, onDiscordClick, 7), iconTint,
                    composerImpl, 3128)
                val xLogo = BrandIcons.xLogo()
                val xTint = AppColors.textSecondary(composerImpl)
                val xSize = androidx.compose.foundation.layout.c_2.l(modifier, 28f)
                composerImpl.startReplaceableGroup(-360322286)
                var xClick = composerImpl.rememberedValue()
                if (xClick === empty) {
                    xClick = StateLambda(promptState, 15)
                    composerImpl.updateRememberedValue(xClick)
                }
                val onXClick = xClick as () -> Unit
                composerImpl.endReplaceableGroup()
                I.L_2.b(xLogo, "X", androidx.compose.foundation.a_2.f(xSize, false, onXClick, 7), xTint, composerImpl, 48, 0)
                val contextLocal = PlatformLocals.context
                val context = composerImpl.consume(contextLocal) as Context
                // This icon's click lambda is built fresh on every composition rather than
                // remembered; it captures the context read from PlatformLocals.context, both wiki
                // URLs and promptState.
                IconViews.painterIcon(PainterResources.load(composerImpl, 2131165829), "Wik",
                    androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.c_2.l(modifier, 34f), false,
                        LinkLambda(context, wikiPrimaryUrl, wikiSecondaryUrl, promptState, 3), 7), iconTint, composerImpl, 3128)
                val envelopeText = k0.g_2.o(composerImpl, 2131690477)
                val envelopePainter = PainterResources.load(composerImpl, 2131165827)
                val envelopeModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.l(modifier, 36f),
                    0.0f, -1f, 1)
                composerImpl.startReplaceableGroup(-360311317)
                // Here the captured value is a string computed during composition rather than a
                // parameter, so changed() on the string itself decides when the lambda is rebuilt.
                val envelopeChanged = composerImpl.changed(envelopeText)
                var envelopeClick = composerImpl.rememberedValue()
                if (envelopeChanged || envelopeClick === empty) {
                    envelopeClick = StringStateLambda(envelopeText, promptState, 2)
                    composerImpl.updateRememberedValue(envelopeClick)
                }
                val onEnvelopeClick = envelopeClick as () -> Unit
                composerImpl.endReplaceableGroup()
                IconViews.painterIcon(envelopePainter, "Seeker Envelope", androidx.compose.foundation.a_2.f(envelopeModifier, false, onEnvelopeClick, 7),
                    iconTint, composerImpl, 3128)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                composerImpl.startReplaceableGroup(14500415)
                composerImpl.endReplaceableGroup()
                // The dialog shows only while promptState holds a LinkPrompt. Its name fills both
                // the title and message formats; confirm runs a ContextLambda over the context,
                // the prompt and promptState, while cancel and outside dismissal each use a
                // remembered StateLambda over promptState.
                val prompt = promptState.getValue() as LinkPrompt?
                composerImpl.startReplaceableGroup(-2071425170)
                if (prompt != null) {
                    val promptContext = composerImpl.consume(contextLocal) as Context
                    val tone = DialogTone.ConfirmNeutral
                    val messageArgs = arrayOfNulls<Any>(1)
                    val titleArgs = arrayOfNulls<Any>(1)
                    titleArgs[0] = prompt.name
                    messageArgs[0] = titleArgs[0]
                    val promptTitle = k0.g_2.n(2131690478, titleArgs, composerImpl)
                    val promptMessage = k0.g_2.n(2131690476, messageArgs, composerImpl)
                    val confirm = DialogButton(k0.g_2.o(composerImpl, 2131689937),
                        ContextLambda(promptContext, prompt, promptState, 3), ButtonRole.Affirm, false, 8)
                    val cancelLabel = k0.g_2.o(composerImpl, 2131689933)
                    composerImpl.startReplaceableGroup(-360304711)
                    var cancelClick = composerImpl.rememberedValue()
                    if (cancelClick === empty) {
                        cancelClick = StateLambda(promptState, 16)
                        composerImpl.updateRememberedValue(cancelClick)
                    }
                    val onCancel = cancelClick as () -> Unit
                    composerImpl.endReplaceableGroup()
                    val dismissRole = ButtonRole.Dismiss
                    val cancel = DialogButton(cancelLabel, onCancel, dismissRole, false, 8)
                    composerImpl.startReplaceableGroup(-360304523)
                    var dismissClick = composerImpl.rememberedValue()
                    if (dismissClick === empty) {
                        dismissClick = StateLambda(promptState, 17)
                        composerImpl.updateRememberedValue(dismissClick)
                    }
                    val onDismiss = dismissClick as () -> Unit
                    composerImpl.endReplaceableGroup()
                    Widgets.messageDialog(DialogSpec(tone, promptTitle, promptMessage, null, confirm, cancel, false, onDismiss, null, 328),
                        composerImpl, 0)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, false, true, false)
                composerImpl.endReplaceableGroup()
            }
            // endRestartGroup returns null when there is nothing to restart; otherwise the stored
            // block rebuilds an AboutRestart from the original arguments and the original changed
            // bits, not the computed dirty ones.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = AboutRestart(appVersion, showDetails, updateInfo, showExtras, channel, onPrimaryAction, onSecondaryAction,
                    discordUrl, wikiSecondaryUrl, wikiPrimaryUrl, changed)
            }
        }

        /**
         * Stores text around the current selection into the EditorInfo extras for input methods.
         * API 30 and later delegate to EditorInfoApi30; older releases copy at most 2048
         * characters into the extras, keeping the selection offsets consistent with the copied
         * text.
         */
        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, text: CharSequence) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                EditorInfoApi30.setInitialSurroundingText(info, text)
            } else {
                if (sdk >= 30) {
                    EditorInfoApi30.setInitialSurroundingText(info, text)
                } else {
                    val initialSelStart = info.initialSelStart
                    val initialSelEnd = info.initialSelEnd
                    // start and end are the selection's lower and upper bounds, so a selection
                    // recorded backwards is normalised. Example: initialSelStart 9 and
                    // initialSelEnd 4 give start 4 and end 9.
                    val start = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
                    val end = if (initialSelStart <= initialSelEnd) initialSelEnd else initialSelStart
                    val length = text.length
                    // A negative start, or an end beyond the text, means the selection does not
                    // fit this text, so the surrounding text is cleared with null and zero offsets
                    // instead.
                    if (start >= 0 && end <= length) {
                        // Only the low 12 bits of inputType are compared against the excluded
                        // values.
                        val variation = info.inputType and 0xfff
                        // Password variations never expose their surrounding text.
                        if (variation != 129 && variation != 225 && variation != 18) {
                            // Text of at most 2048 characters is stored whole, with the original
                            // selection offsets unchanged.
                            if (length <= 2048) {
                                putSurroundingText(info, text, start, end)
                            } else {
                                val selectionLength = end - start
                                // A selection longer than 1024 characters is dropped from the copy
                                // (keptSelection 0), leaving the whole budget for context on both
                                // sides; a shorter selection is kept and only the rest of the 2048
                                // budget is shared out.
                                val keptSelection = if (selectionLength > 1024) 0 else selectionLength
                                val textAfter = text.length - end
                                val budget = 2048 - keptSelection
                                // The before-side is capped at 80 percent of the budget and the
                                // after-side gets what remains; the before-side then takes
                                // whatever the after-side left. Example: length 5000, selection
                                // 3000 to 3010: budget 2038, cap 1630, afterLength min(1990, 408)
                                // = 408, beforeLength min(3000, 1630) = 1630, so the copy spans
                                // 1370 to 3418 with selection 1630 to 1640.
                                var afterLength = Math.min(textAfter, budget - Math.min(start, (budget * 0.8).toInt()))
                                var beforeLength = Math.min(start, budget - afterLength)
                                var beforeStart = start - beforeLength
                                // The cut must not split a surrogate pair: a low surrogate at the
                                // first kept position would lose its partner, so the window starts
                                // one character later; a high surrogate as the last kept character
                                // is dropped too.
                                if (Character.isLowSurrogate(text[beforeStart])) {
                                    beforeStart++
                                    beforeLength--
                                }
                                if (Character.isHighSurrogate(text[end + afterLength - 1])) {
                                    afterLength--
                                }
                                val selectionHead = beforeLength + keptSelection
                                val totalLength = selectionHead + afterLength
                                putSurroundingText(
                                    info,
                                    if (keptSelection != selectionLength) {
                                        TextUtils.concat(text.subSequence(beforeStart, beforeStart + beforeLength),
                                            text.subSequence(end, afterLength + end))
                                    } else {
                                        text.subSequence(beforeStart, totalLength + beforeStart)
                                    },
                                    beforeLength,
                                    selectionHead
                                )
                            }
                        } else {
                            // These excluded variations still get a write: null text and zero
                            // offsets overwrite any surrounding text stored earlier in the same
                            // extras.
                            putSurroundingText(info, null, 0, 0)
                        }
                    } else {
                        putSurroundingText(info, null, 0, 0)
                    }
                }
            }
        }

        /**
         * Fills the available space with a box that centres one text in the primary colour at
         * caption size; a null message is passed to the text call as it is.
         */
        @JvmStatic
        fun centeredMessage(message: String?, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(163248765)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(message)) 4 else 2) or changed else changed
            // Only one parameter is tracked, so the skip test reads its slot alone: value 2 means
            // message is unchanged and, while skipping, the body is not emitted again.
            if ((dirty and 0xb) == 2 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val center = Alignment.Center
                composerImpl.startReplaceableGroup(733328855)
                val boxPolicy = BoxPolicies.measurePolicy(center, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val nodeConstructor = r0.i.b
                val content = LayoutFunctions.materializerOf(fillMaxSize)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, r0.i.e, boxPolicy)
                K.q_2.M(composerImpl, r0.i.d, locals)
                val setKeyHash = r0.i.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, UpdaterScope(composerImpl), composerImpl, 2058660585)
                val textColor = AppColors.textPrimary(composerImpl)
                val textSize = GroupHelpers.captionSize(AppTextSizes, composerImpl)
                I.E1_2.b(message, null, textColor, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    dirty and 0xe, 0, 131058)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = TextRestart(message, changed, 7)
            }
        }

        /**
         * Writes surrounding text and selection offsets into extras under the androidx
         * EditorInfoCompat keys. The text is copied into a SpannableStringBuilder, so later edits
         * to the caller's CharSequence do not alter what was stored; null text stores null.
         * Offsets are relative to the stored text, not to the whole field.
         */
        @JvmStatic
        fun putSurroundingText(info: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            // Extras may be absent on a fresh EditorInfo, so a Bundle is created first; existing
            // extras are reused and only these three keys are overwritten.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val surrounding = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surrounding)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        /**
         * Packs first into the high 32 bits and second into the low 32 bits. Masking second with
         * 0xffffffff stops a negative value from sign-extending over the high half. Example: first
         * 1, second -1 gives 0x00000001FFFFFFFF; toIntOffset reads the halves back in the same
         * order.
         */
        @JvmStatic
        fun packInts(first: Int, second: Int): Long = (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

        /**
         * Picks a title resource for the error by its concrete type and returns the string
         * A1.A_2.f produces for that group key and id. Each type has its own group key, keeping
         * distinct composition slots per type. Branches are tested in the order written and the
         * first is-match wins; an unlisted AppError subtype throws the exception
         * GroupErrors.unexpectedBranch builds.
         */
        @JvmStatic
        fun errorTitle(error: AppError, composer: UiComposer): String {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceableGroup(471368370)
            val groupKey: Int
            val resourceId: Int
            when (error) {
                is PairedWarning -> {
                    groupKey = 957379949
                    resourceId = 2131690650
                }
                is RetryWarning -> {
                    groupKey = 957380034
                    resourceId = 2131690638
                }
                is AmountWarning -> {
                    groupKey = 957380114
                    resourceId = 2131690656
                }
                is DetailWarning -> {
                    groupKey = 957380197
                    resourceId = 2131690660
                }
                is GeneralError -> {
                    groupKey = 957380282
                    resourceId = 2131690662
                }
                is LimitWarning -> {
                    groupKey = 957380365
                    resourceId = 2131690664
                }
                is StateWarning -> {
                    groupKey = 957380450
                    resourceId = 2131690646
                }
                is FatalError -> {
                    groupKey = 957380535
                    resourceId = 2131690640
                }
                is ThresholdWarning -> {
                    groupKey = 957380618
                    resourceId = 2131690648
                }
                is SimpleWarning -> {
                    groupKey = 957380711
                    resourceId = 2131690666
                }
                is ItemWarning -> {
                    groupKey = 957380796
                    resourceId = 2131690644
                }
                is GeneralNotice -> {
                    groupKey = 957380883
                    resourceId = 2131690658
                }
                is DetailNotice -> {
                    groupKey = 957380970
                    resourceId = 2131690653
                }
                is ItemNotice -> {
                    groupKey = 957381058
                    resourceId = 2131690642
                }
                is CustomError -> {
                    groupKey = 957381144
                    resourceId = 2131690651
                }
                else -> throw GroupErrors.unexpectedBranch(957371555, composerImpl, false)
            }
            val title = A1.A_2.f(composerImpl, groupKey, resourceId, composerImpl, false)
            composerImpl.endReplaceableGroup()
            return title
        }

        /**
         * Builds bounds from a packed offset and a packed size, with right and bottom adding width
         * and height to the offset. Example: offset (10, 20) with size (30, 40) gives left 10, top
         * 20, right 40, bottom 60.
         */
        @JvmStatic
        fun rectOf(offset: Long, size: Long): Bounds {
            val left = Offsets.x(offset)
            val top = Offsets.y(offset)
            val right = Sizes.width(size) + Offsets.x(offset)
            val bottom = Sizes.height(size) + Offsets.y(offset)
            return Bounds(left, top, right, bottom)
        }

        @JvmStatic
        fun pairOf(first: Any?, second: Any?): Pair<Any?, Any?> = Pair(first, second)

        /**
         * Shows the status dialog for a snipe: the state picks the message, the tone and which
         * buttons appear. onDismiss serves every dismiss path, while onGoToShop is reached only
         * through the shop button for a pending quote.
         */
        @JvmStatic
        fun snipeDialog(state: SnipeState, onGoToShop: () -> Unit, onDismiss: () -> Unit, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1314679965)
            var flags = if ((changed and 0xe) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                flags = flags or (if (composerImpl.changedInstance(onGoToShop)) 32 else 16)
            }
            // Three slots are tracked: state at 0xe, onGoToShop at 0x70 and onDismiss at 0x380;
            // the skip test needs all three to show no change.
            val dirty = if ((changed and 0x380) == 0) flags or (if (composerImpl.changedInstance(onDismiss)) 256 else 128) else flags
            if ((dirty and 0x2db) == 146 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // The context is read once here and only used by the link button built for a
                // signature.
                val context = composerImpl.consume(PlatformLocals.context) as Context
                val isQuoted = state is SnipeQuoted
                val quoted = if (isQuoted) state as SnipeQuoted else null
                val outcome = quoted?.outcome
                // needsShop is true only for a quoted state whose outcome is a PendingOutcome that
                // is not complete; every other state, including a quote with a failed outcome,
                // leaves it false.
                val needsShop = outcome is PendingOutcome && !outcome.isComplete()
                val isSending = state is SnipeSending
                // signature is read only from sending, confirming and succeeded states;
                // hasSignature depends only on the state being one of those three types, not on
                // whether its signature is null.
                val signature = when {
                    isSending -> (state as SnipeSending).signature
                    state is SnipeConfirming -> state.signature
                    state is SnipeSucceeded -> state.signature
                    else -> null
                }
                val hasSignature = isSending || state is SnipeConfirming || state is SnipeSucceeded
                val message: String
                // Each state type has its own message branch and group key; quoting formats its
                // subject and quoted formats its outcome label into the text, while signing,
                // sending, confirming, succeeded and failed use fixed resource ids. A state type
                // not listed throws.
                if (state is SnipeIdle) {
                    composerImpl.startReplaceableGroup(-749477665)
                    composerImpl.endReplaceableGroup()
                    message = ""
                } else if (state is SnipeQuoting) {
                    composerImpl.startReplaceableGroup(-162723964)
                    message = k0.g_2.n(2131690540, arrayOf<Any?>(state.subject), composerImpl)
                    composerImpl.endReplaceableGroup()
                } else if (isQuoted) {
                    composerImpl.startReplaceableGroup(-162723846)
                    message = k0.g_2.n(2131690539, arrayOf<Any?>((state as SnipeQuoted).outcome.label()), composerImpl)
                    composerImpl.endReplaceableGroup()
                } else if (state is SnipeSigning) {
                    message = A1.A_2.f(composerImpl, -162723719, 2131690563, composerImpl, false)
                } else if (isSending) {
                    message = A1.A_2.f(composerImpl, -162723621, 2131690564, composerImpl, false)
                } else if (state is SnipeConfirming) {
                    message = A1.A_2.f(composerImpl, -162723521, 2131690548, composerImpl, false)
                } else if (state is SnipeSucceeded) {
                    message = A1.A_2.f(composerImpl, -162723420, 2131690550, composerImpl, false)
                } else {
                    if (state !is SnipeFailed) {
                        throw GroupErrors.unexpectedBranch(-162800839, composerImpl, false)
                    }
                    message = A1.A_2.f(composerImpl, -162723312, 2131690551, composerImpl, false)
                }
                // Tone order: succeeded first, then failed, then the four in-flight states share
                // Loading, and a quote shows Error when its outcome is a FailedOutcome and Affirm
                // otherwise; only SnipeIdle reaches Info, since unlisted types already threw
                // above.
                val tone = if (state is SnipeSucceeded) {
                    DialogTone.Success
                } else if (state is SnipeFailed) {
                    DialogTone.Error
                } else if (state is SnipeQuoting || state is SnipeSigning || isSending || state is SnipeConfirming) {
                    DialogTone.Loading
                } else if (isQuoted) {
                    if ((state as SnipeQuoted).outcome is FailedOutcome) DialogTone.Error else DialogTone.Affirm
                } else {
                    DialogTone.Info
                }
                val primaryButton: DialogButton
                // Primary button precedence: a non-null signature gives a neutral button that
                // opens it through OpenLinkLambda; failing that, a pending quote gives the shop
                // button; otherwise the primary button is a plain dismiss.
                if (signature != null) {
                    composerImpl.startReplaceableGroup(-162721864)
                    primaryButton = DialogButton(k0.g_2.o(composerImpl, 2131690541), OpenLinkLambda(0, context, signature),
                        ButtonRole.Neutral, false, 8)
                    composerImpl.endReplaceableGroup()
                } else if (needsShop) {
                    composerImpl.startReplaceableGroup(-162721636)
                    val shopLabel = k0.g_2.o(composerImpl, 2131690569)
                    composerImpl.startReplaceableGroup(-162721536)
                    // The shop action combines onDismiss and onGoToShop, so it is rebuilt when
                    // either callback's slot reads changed: onDismiss as 256 within 0x380,
                    // onGoToShop as 32 within 0x70. The bitwise or evaluates both tests every
                    // time.
                    val shopChanged = ((dirty and 0x380) == 256) or ((dirty and 0x70) == 32)
                    var shopClick = composerImpl.rememberedValue()
                    if (shopChanged || shopClick === Composer.Empty) {
                        shopClick = CompositeAction(onDismiss, onGoToShop)
                        composerImpl.updateRememberedValue(shopClick)
                    }
                    val onShopClick = shopClick as () -> Unit
                    composerImpl.endReplaceableGroup()
                    val neutral = ButtonRole.Neutral
                    primaryButton = DialogButton(shopLabel, onShopClick, neutral, false, 8)
                    composerImpl.endReplaceableGroup()
                } else {
                    composerImpl.startReplaceableGroup(-162721415)
                    primaryButton = DialogButton(k0.g_2.o(composerImpl, 2131689936), onDismiss, ButtonRole.Dismiss, false, 8)
                    composerImpl.endReplaceableGroup()
                }
                composerImpl.startReplaceableGroup(-162721229)
                // A separate dismiss button is added only when needsShop or hasSignature holds; in
                // every other state the second button is null.
                val dismissButton = if (!needsShop && !hasSignature) {
                    null
                } else {
                    DialogButton(k0.g_2.o(composerImpl, 2131689936), onDismiss, ButtonRole.Dismiss, false, 8)
                }
                composerImpl.endReplaceableGroup()
                // The status dialog receives onDismiss, both buttons and a composable lambda over
                // state for its body; onDismiss's slot bits are forwarded at 0x380 together with a
                // fixed 0x6000000.
                Widgets.statusDialog(tone, message, onDismiss, null, primaryButton, dismissButton, false, false,
                    ComposableLambdas.composable(composerImpl, -376679995, ContentLambda(22, state)), composerImpl,
                    (dirty and 0x380) or 0x6000000, 200)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = SnipeDialogRestart(state, onGoToShop, onDismiss, changed)
            }
        }

        /**
         * Builds, but does not show, the dialog spec for an AppError: it chooses a severity string
         * from the error type, builds an action button, then picks the spec builder by severity.
         * listingsScreen passes the result to Widgets.messageDialog.
         */
        @JvmStatic
        fun errorDialogSpec(error: AppError, onDismiss: () -> Unit, retryAction: CompositeAction?, composer: UiComposer, defaults: Int): DialogSpec {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceableGroup(918396642)
            // Bit 2 of defaults means retryAction was omitted, so it is treated as null whatever
            // was passed. Example: listingsScreen passes defaults 4, where bit 2 is clear, so its
            // CompositeAction is kept.
            val action = if ((defaults and 2) != 0) null else retryAction
            // Severity follows the error's concrete type; only CustomError can yield a value other
            // than warning, error or info, by returning it from severity(), and a null from it
            // becomes error. Any other AppError subtype throws NoWhenBranchMatchedException.
            val severity = when {
                error is DetailWarning || error is SimpleWarning -> "warning"
                error is GeneralError -> "error"
                error is PairedWarning || error is RetryWarning || error is AmountWarning || error is ItemWarning -> "warning"
                error is GeneralNotice || error is DetailNotice || error is ItemNotice -> "info"
                error is LimitWarning || error is StateWarning -> "warning"
                error is FatalError -> "error"
                error is ThresholdWarning -> "warning"
                error is CustomError -> error.severity() ?: "error"
                else -> throw NoWhenBranchMatchedException()
            }
            val button: DialogButton
            // Only a RetryWarning with an action gets an affirm button that runs it; every other
            // case, including a RetryWarning without one, gets a neutral button that calls
            // onDismiss. The nested groups keep each case's slots separate even where the buttons
            // match.
            if (error is RetryWarning) {
                composerImpl.startReplaceableGroup(1480566932)
                if (action != null) {
                    composerImpl.startReplaceableGroup(1480566957)
                    button = DialogButton(k0.g_2.o(composerImpl, 2131690636), action, ButtonRole.Affirm, false, 8)
                    composerImpl.endReplaceableGroup()
                } else {
                    composerImpl.startReplaceableGroup(1480567121)
                    button = DialogButton(k0.g_2.o(composerImpl, 2131690634), onDismiss, ButtonRole.Neutral, false, 8)
                    composerImpl.endReplaceableGroup()
                }
                composerImpl.endReplaceableGroup()
            } else if (error is AmountWarning) {
                composerImpl.startReplaceableGroup(1480567280)
                composerImpl.startReplaceableGroup(1480567475)
                button = DialogButton(k0.g_2.o(composerImpl, 2131690634), onDismiss, ButtonRole.Neutral, false, 8)
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
            } else {
                composerImpl.startReplaceableGroup(1480567617)
                button = DialogButton(k0.g_2.o(composerImpl, 2131690634), onDismiss, ButtonRole.Neutral, false, 8)
                composerImpl.endReplaceableGroup()
            }
            val spec: DialogSpec
            // The spec builder follows the severity string: warning builds a DialogSpec with the
            // Warning tone; info and success wrap the AlertSpecs builders with the error's
            // details; any other string, including an unknown CustomError severity, takes the
            // error branch. Only the warning branch passes the button built above.
            when (severity) {
                "warning" -> {
                    composerImpl.startReplaceableGroup(1480567773)
                    spec = DialogSpec(DialogTone.Warning, errorTitle(error, composerImpl), errorMessage(error, composerImpl), error.details(), button,
                        null, false, onDismiss, null, 352)
                    composerImpl.endReplaceableGroup()
                }
                "info" -> {
                    composerImpl.startReplaceableGroup(1480568225)
                    spec = DialogSpec.withDetails(AlertSpecs.info(errorTitle(error, composerImpl), errorMessage(error, composerImpl), onDismiss, null, 20),
                        error.details(), null, null, null, 503)
                    composerImpl.endReplaceableGroup()
                }
                "success" -> {
                    composerImpl.startReplaceableGroup(1480568420)
                    spec = DialogSpec.withDetails(AlertSpecs.success(errorTitle(error, composerImpl), errorMessage(error, composerImpl), onDismiss, null, 20),
                        error.details(), null, null, null, 503)
                    composerImpl.endReplaceableGroup()
                }
                else -> {
                    composerImpl.startReplaceableGroup(1480568478)
                    spec = AlertSpecs.error(errorTitle(error, composerImpl), errorMessage(error, composerImpl), error.details(), null, onDismiss, 24)
                    composerImpl.endReplaceableGroup()
                }
            }
            composerImpl.endReplaceableGroup()
            return spec
        }

        /**
         * Renders the market listings screen from MarketViewModel state: collects its flows,
         * filters listings by search text and ownership, sorts them by a remembered column and
         * direction, then shows either a status message or the ranked table, followed by the
         * loading overlay, snipe dialog and error dialog as the snipe and error states require.
         */
        @JvmStatic
        fun listingsScreen(
            searchQuery: String,
            ownershipFilter: OwnershipFilter,
            onGoToShop: () -> Unit,
            viewModel: MarketViewModel?,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(40024737)
            var flags = if ((changed and 0xe) == 0) (if (composerImpl.changed(searchQuery)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                flags = flags or (if (composerImpl.changed(ownershipFilter)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                flags = flags or (if (composerImpl.changedInstance(onGoToShop)) 256 else 128)
            }
            // The viewModel slot is never compared: it is set to 0x400 outright, and cleared again
            // from dirty once the default path has run.
            if ((changed and 0x1c00) == 0) {
                flags = flags or 0x400
            }
            var screenViewModel: MarketViewModel? = viewModel
            // Skipping requires the tracked slots to show no change; when skipped, screenViewModel
            // keeps the passed value so the restart block captures it.
            if ((flags and 0x16db) == 1170 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
                screenViewModel = viewModel
            } else {
                composerImpl.startDefaults()
                val dirty: Int
                // Bit 1 of changed with valid defaults means the defaults were already resolved in
                // an earlier pass, so the passed viewModel is reused. Otherwise the view model is
                // fetched for the current ViewModelStoreOwner, using its default creation extras
                // when the owner provides them and the empty extras instance when not.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    dirty = flags and 0x1c00.inv()
                    screenViewModel = viewModel
                } else {
                    composerImpl.startReplaceableGroup(1890788296)
                    // Without a ViewModelStoreOwner in the composition there is nothing to fetch
                    // the view model from, so this throws IllegalStateException instead of
                    // continuing.
                    val owner = LocalOwners.current(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = Defaults.viewModelFactory(owner, composerImpl)
                    composerImpl.startReplaceableGroup(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.instance
                    // The view model is requested through k0.g_2.q by class, owner, factory and
                    // extras, and the result is cast to MarketViewModel.
                    val created = k0.g_2.q(MarketViewModel::class.java, owner, factory, extras, composerImpl)
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                    screenViewModel = created as MarketViewModel
                    dirty = flags and 0x1c00.inv()
                }
                composerImpl.endDefaults()
                val model = screenViewModel!!
                // The twelve results are read through getValue below: listings, loading, error,
                // snipeState and banner drive branches here, the sort preset seeds the column, and
                // the rest are handed to filter, sort, header and row lambdas.
                val listingsState = K.q_2.q(model.listings, composerImpl)
                val loadingState = K.q_2.q(model.loading, composerImpl)
                val errorState = K.q_2.q(model.error, composerImpl)
                val snipeState = K.q_2.q(model.snipeState, composerImpl)
                val bannerState = K.q_2.q(model.banner, composerImpl)
                val ownedState = K.q_2.q(model.ownedMap, composerImpl)
                val pendingState = K.q_2.q(model.pendingState, composerImpl)
                val presetState = K.q_2.q(model.sortPreset, composerImpl)
                val selectionState = K.q_2.q(model.selectionState, composerImpl)
                val favoriteState = K.q_2.q(model.favoriteState, composerImpl)
                val valuesState = K.q_2.q(model.values, composerImpl)
                val headerState = K.q_2.q(model.headerState, composerImpl)
                composerImpl.startReplaceableGroup(968199833)
                var sortRemembered = composerImpl.rememberedValue()
                val empty = Composer.Empty
                val structural = structuralEqualityPolicy()
                // The sort column is taken from the preset only the first time this position is
                // composed; afterwards the remembered value stands, so later preset changes do not
                // overwrite it.
                if (sortRemembered === empty) {
                    val preset = presetState.getValue() as SortPreset
                    // The preset's ordinal goes through SortMappings' switch map: 1 gives POWER, 2
                    // to 5 give DEAL, 6 gives FLOOR_DELTA, and any other mapped value throws.
                    val initialColumn = when (SortMappings.`$SwitchMap$domain$SortPreset`[preset.ordinal]) {
                        1 -> SortColumn.POWER
                        2 -> SortColumn.DEAL
                        3 -> SortColumn.DEAL
                        4, 5 -> SortColumn.DEAL
                        6 -> SortColumn.FLOOR_DELTA
                        else -> throw NoWhenBranchMatchedException()
                    }
                    sortRemembered = K.q_2.E(initialColumn, structural)
                    composerImpl.updateRememberedValue(sortRemembered)
                }
                val sortColumn = sortRemembered as MutableValue
                // descending starts false and is remembered in the next slot of the same group; it
                // is shared with the header lambda and the comparators below.
                var descendingRemembered = GroupHelpers.switchGroup(968200398, composerImpl, false)
                if (descendingRemembered === empty) {
                    descendingRemembered = K.q_2.E(false, structural)
                    composerImpl.updateRememberedValue(descendingRemembered)
                }
                val descending = descendingRemembered as MutableValue
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(968200673)
                val listingSequence = (listingsState.getValue() as List<Any?>).asSequence()
                composerImpl.startReplaceableGroup(968200496)
                val queryChanged = (dirty and 0xe) == 4
                var queryFilter = composerImpl.rememberedValue()
                // The query filter captures searchQuery, so it is rebuilt when that slot reads 4,
                // meaning changed. The sequence is lazy, so both filters run only when toList
                // forces them below.
                if (queryChanged || queryFilter === empty) {
                    queryFilter = StringLambda(searchQuery, 5)
                    composerImpl.updateRememberedValue(queryFilter)
                }
                val matchesQuery = queryFilter as (Any?) -> Boolean
                composerImpl.endReplaceableGroup()
                val matching = listingSequence.filter(matchesQuery)
                composerImpl.startReplaceableGroup(968200592)
                // The ownership filter captures both the filter value and ownedState. The bitwise
                // or makes changed(ownedState) run on every composition, so the composer sees the
                // same call sequence whether or not the filter slot changed.
                val ownershipChanged = ((dirty and 0x70) == 32) or composerImpl.changed(ownedState)
                var ownershipRemembered = composerImpl.rememberedValue()
                if (ownershipChanged || ownershipRemembered === empty) {
                    ownershipRemembered = PairLambda(19, ownershipFilter, ownedState)
                    composerImpl.updateRememberedValue(ownershipRemembered)
                }
                val matchesOwnership = ownershipRemembered as (Any?) -> Boolean
                composerImpl.endReplaceableGroup()
                val filtered = matching.filter(matchesOwnership).toList()
                val sorted: List<Any?>
                // Sorting switches on the column's ordinal: 0 uses a remembered ComparatorLambda
                // over descending, 1 to 5 use fixed selectors wrapped in SelectorComparator with
                // descending, and 6 uses a selector over valuesState. sortedWith is stable, so
                // equal keys keep their filtered order.
                when ((sortColumn.getValue() as SortColumn).ordinal) {
                    0 -> {
                        composerImpl.startReplaceableGroup(-2034812315)
                        composerImpl.startReplaceableGroup(-2034812272)
                        var comparatorRemembered = composerImpl.rememberedValue()
                        if (comparatorRemembered === empty) {
                            comparatorRemembered = ComparatorLambda(descending, 5)
                            composerImpl.updateRememberedValue(comparatorRemembered)
                        }
                        val compareListings = comparatorRemembered as (Any?, Any?) -> Int
                        composerImpl.endReplaceableGroup()
                        sorted = filtered.sortedWith(FunctionComparator(0, compareListings))
                        composerImpl.endReplaceableGroup()
                    }
                    1 -> {
                        composerImpl.startReplaceableGroup(-2034812073)
                        composerImpl.endReplaceableGroup()
                        val selector = ListingSelectors.byFloor
                        sorted = filtered.sortedWith(SelectorComparator(selector, descending))
                    }
                    2 -> {
                        composerImpl.startReplaceableGroup(-2034811982)
                        composerImpl.endReplaceableGroup()
                        val selector = ListingSelectors.byLast
                        sorted = filtered.sortedWith(SelectorComparator(selector, descending))
                    }
                    3 -> {
                        composerImpl.startReplaceableGroup(-2034810923)
                        composerImpl.endReplaceableGroup()
                        val selector = ListingSelectors.byFloorDelta
                        sorted = filtered.sortedWith(SelectorComparator(selector, descending))
                    }
                    4 -> {
                        composerImpl.startReplaceableGroup(-2034811512)
                        composerImpl.endReplaceableGroup()
                        val selector = ListingSelectors.byPower
                        sorted = filtered.sortedWith(SelectorComparator(selector, descending))
                    }
                    5 -> {
                        composerImpl.startReplaceableGroup(-2034809972)
                        composerImpl.endReplaceableGroup()
                        val selector = ListingSelectors.byDeal
                        sorted = filtered.sortedWith(SelectorComparator(selector, descending))
                    }
                    6 -> {
                        composerImpl.startReplaceableGroup(-2034809605)
                        composerImpl.startReplaceableGroup(-2034809584)
                        val valuesChanged = composerImpl.changed(valuesState)
                        var selectorRemembered = composerImpl.rememberedValue()
                        // The value selector captures valuesState and is rebuilt whenever
                        // changed(valuesState) reports a change.
                        if (valuesChanged || selectorRemembered === empty) {
                            selectorRemembered = SortLambda(valuesState, 14)
                            composerImpl.updateRememberedValue(selectorRemembered)
                        }
                        val valueSelector = selectorRemembered as (Any?) -> Any?
                        composerImpl.endReplaceableGroup()
                        sorted = filtered.sortedWith(SelectorComparator(valueSelector, descending))
                        composerImpl.endReplaceableGroup()
                    }
                    else -> throw GroupErrors.unexpectedBranch(-2034835084, composerImpl, false)
                }
                composerImpl.endReplaceableGroup()
                // The list state is remembered here; Effects.launched then receives the current
                // column and direction together with a ScrollResetEffect over this list state,
                // rebuilt only when the list state changes.
                val listState = LazyStates.remember(composerImpl)
                val currentColumn = sortColumn.getValue() as SortColumn
                val isDescending = isTrue(descending)
                composerImpl.startReplaceableGroup(968205602)
                val listStateChanged = composerImpl.changed(listState)
                var effectRemembered = composerImpl.rememberedValue()
                if (listStateChanged || effectRemembered === empty) {
                    effectRemembered = ScrollResetEffect(listState, null)
                    composerImpl.updateRememberedValue(effectRemembered)
                }
                val scrollReset = effectRemembered as Function2<Any?, Any?, Any?>
                composerImpl.endReplaceableGroup()
                Effects.launched(currentColumn, isDescending, scrollReset, composerImpl)
                val modifier = Modifier
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val background = androidx.compose.foundation.a_2.b(fillMaxSize, AppColors.background(composerImpl), Shapes.rectangle)
                composerImpl.startReplaceableGroup(-483455358)
                val top = Arrangement.Top
                val start = Alignment.Start
                val columnPolicy = w.w_2.a(top, start, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val nodeConstructor = r0.i.b
                val columnContent = LayoutFunctions.materializerOf(background)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = r0.i.e
                K.q_2.M(composerImpl, setMeasurePolicy, columnPolicy)
                val setLocalMap = r0.i.d
                K.q_2.M(composerImpl, setLocalMap, columnLocals)
                val setKeyHash = r0.i.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, columnContent, UpdaterScope(composerImpl), composerImpl, 2058660585)
                // topInset and compact come from screen-level composition locals; topInset pads
                // the lone header below, and both are handed to the scaffold.
                val topInset = (composerImpl.consume(ScreenLocals.topInset) as DpValue).value
                val compact = composerImpl.consume(ScreenLocals.compact) as Boolean
                // The header lambda captures sortColumn, descending, headerState and the model;
                // the same composable serves both as the lone header and as the scaffold's header.
                val headerLambda = HeaderLambda(sortColumn, descending, headerState, model, 4)
                val header = ComposableLambdas.composable(composerImpl, 1335312725, headerLambda)
                composerImpl.startReplaceableGroup(-2034804556)
                // When the filtered list is empty the table is not drawn, so the header is emitted
                // on its own in a column padded down by topInset.
                if (sorted.isEmpty()) {
                    val headerPadding = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, topInset, 0.0f, 0.0f, 13)
                    composerImpl.startReplaceableGroup(-483455358)
                    val headerPolicy = w.w_2.a(top, start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val headerKeyHash = composerImpl.compoundKeyHash
                    val headerLocals = composerImpl.currentCompositionLocalMap
                    val headerContent = LayoutFunctions.materializerOf(headerPadding)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    K.q_2.M(composerImpl, setMeasurePolicy, headerPolicy)
                    K.q_2.M(composerImpl, setLocalMap, headerLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                    }
                    org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, headerContent, UpdaterScope(composerImpl), composerImpl, 2058660585)
                    GroupHelpers.emitContent(6, header, composerImpl, false, true)
                    composerImpl.endReplaceableGroup()
                    composerImpl.endReplaceableGroup()
                }
                composerImpl.endReplaceableGroup()
                // Message precedence: no listings while loading, then no listings at all, then no
                // match for a non-blank query with the query formatted in, then no match with a
                // blank query; only a non-empty sorted list reaches the table.
                if ((listingsState.getValue() as List<*>).isEmpty() && loadingState.getValue() as Boolean) {
                    composerImpl.startReplaceableGroup(-2034803608)
                    centeredMessage(k0.g_2.o(composerImpl, 2131689964), composerImpl, 0)
                    composerImpl.endReplaceableGroup()
                } else if ((listingsState.getValue() as List<*>).isEmpty()) {
                    composerImpl.startReplaceableGroup(-2034803517)
                    centeredMessage(k0.g_2.o(composerImpl, 2131690535), composerImpl, 0)
                    composerImpl.endReplaceableGroup()
                } else if (sorted.isEmpty() && !searchQuery.isBlank()) {
                    composerImpl.startReplaceableGroup(-2034803361)
                    centeredMessage(k0.g_2.n(2131690537, arrayOf<Any?>(searchQuery), composerImpl), composerImpl, 0)
                    composerImpl.endReplaceableGroup()
                } else if (sorted.isEmpty()) {
                    composerImpl.startReplaceableGroup(-2034803235)
                    centeredMessage(k0.g_2.o(composerImpl, 2131690536), composerImpl, 0)
                    composerImpl.endReplaceableGroup()
                } else {
                    composerImpl.startReplaceableGroup(-2034803166)
                    val currentListings = listingsState.getValue() as List<*>
                    composerImpl.startReplaceableGroup(-2034802427)
                    // Ranks come from the full listings list ordered by ListingOrder(15), not from
                    // the filtered or sorted list, so a listing keeps its rank when the filter or
                    // sort column changes; the map is rebuilt only when the listings list itself
                    // changes.
                    val listingsChanged = composerImpl.changed(currentListings)
                    var rankRemembered = composerImpl.rememberedValue()
                    if (listingsChanged || rankRemembered === empty) {
                        // Rank of each listing by key, starting at 1.
                        rankRemembered = (listingsState.getValue() as List<Any?>).sortedWith(ListingOrder(15))
                            .mapIndexed { index, item -> Pair((item as Listing).key(), index + 1) }
                            .toMap()
                        composerImpl.updateRememberedValue(rankRemembered)
                    }
                    val ranks = rankRemembered as Map<*, *>
                    composerImpl.endReplaceableGroup()
                    val listModifier = androidx.compose.foundation.layout.c_2.c
                    composerImpl.startReplaceableGroup(-483455358)
                    val listPolicy = w.w_2.a(Arrangement.Top, start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val listKeyHash = composerImpl.compoundKeyHash
                    val listLocals = composerImpl.currentCompositionLocalMap
                    val listConstructor = r0.i.b
                    val listContent = LayoutFunctions.materializerOf(listModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(listConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    K.q_2.M(composerImpl, r0.i.e, listPolicy)
                    K.q_2.M(composerImpl, r0.i.d, listLocals)
                    val listSetKeyHash = r0.i.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != listKeyHash) {
                        org.bouncycastle.jcajce.provider.symmetric.a_2.q(listKeyHash, composerImpl, listKeyHash, listSetKeyHash)
                    }
                    listContent.invoke(UpdaterScope(composerImpl), composerImpl, 0)
                    composerImpl.startReplaceableGroup(2058660585)
                    // The scaffold receives the header and a composable over the sorted rows
                    // together with the ranks map and every state the rows use; compact and
                    // topInset go along unchanged.
                    ScreenLayouts.scaffold(compact, topInset, header,
                        ComposableLambdas.composable(composerImpl, -980176308,
                            ListingsContent(listState, sorted, ranks, selectionState, ownedState, pendingState, model, sortColumn, descending,
                                favoriteState, valuesState)),
                        composerImpl, 27654)
                    org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                    composerImpl.endReplaceableGroup()
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
                if ((bannerState.getValue() as BannerState) == BannerState.none) {
                    composerImpl.startReplaceableGroup(968215898)
                    composerImpl.endReplaceableGroup()
                } else {
                    composerImpl.startReplaceableGroup(968215908)
                    composerImpl.endReplaceableGroup()
                }
                // showError covers a failed snipe that has an error to show; isPreparing covers
                // quoting and signing, and isBusy adds sending and confirming.
                val showError = (snipeState.getValue() as SnipeState) is SnipeFailed && (errorState.getValue() as AppError?) != null
                val isPreparing = (snipeState.getValue() as SnipeState) is SnipeQuoting || (snipeState.getValue() as SnipeState) is SnipeSigning
                val isBusy = isPreparing || (snipeState.getValue() as SnipeState) is SnipeSending ||
                    (snipeState.getValue() as SnipeState) is SnipeConfirming
                composerImpl.startReplaceableGroup(968217601)
                // The loading overlay appears only while preparing; sending and confirming count
                // as busy but get neither the overlay nor the snipe dialog from this function.
                if (isPreparing) {
                    Widgets.loadingOverlay(0, 1, composerImpl, null)
                }
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(968217662)
                // The snipe dialog appears for quoted and succeeded states, and for failed states
                // with no error; a failure with an error is left to the error dialog. Shifting
                // dirty right by 3 moves onGoToShop's slot from 0x380 to 0x70, its position in
                // snipeDialog.
                if ((snipeState.getValue() as SnipeState) !is SnipeIdle && !showError && !isBusy) {
                    snipeDialog(snipeState.getValue() as SnipeState, onGoToShop,
                        MethodRefLambda(0, model, MarketViewModel::class.java, "onDismissSnipeDialog", "onDismissSnipeDialog()V", 0, 14),
                        composerImpl, (dirty shr 3) and 0x70)
                }
                composerImpl.endReplaceableGroup()
                // Any non-null error shows the message dialog, including one raised while no snipe
                // is active; its dismiss calls onClearErrorPopup on the model, and its retry
                // action is a CompositeAction over the model and onGoToShop.
                val error = errorState.getValue() as AppError?
                if (error != null) {
                    Widgets.messageDialog(
                        errorDialogSpec(error,
                            MethodRefLambda(0, model, MarketViewModel::class.java, "onClearErrorPopup", "onClearErrorPopup()V", 0, 15),
                            CompositeAction(11, model, onGoToShop), composerImpl, 4),
                        composerImpl, 0)
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ScreenRestart(searchQuery, ownershipFilter, onGoToShop, screenViewModel, changed)
            }
        }

        /**
         * Maps the hash type's ordinal to an HMAC algorithm name; ordinal 0 and anything above 5
         * throw NoSuchAlgorithmException with the type in the message. The mapping follows
         * HashType's declaration order, so reordering that enum silently changes the algorithm
         * chosen.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun hmacAlgorithm(hashType: HashType): String {
            return when (hashType.ordinal) {
                1 -> "HmacSha1"
                2 -> "HmacSha384"
                3 -> "HmacSha256"
                4 -> "HmacSha512"
                5 -> "HmacSha224"
                else -> throw NoSuchAlgorithmException("hash unsupported for HMAC: $hashType")
            }
        }

        /**
         * Reads a remembered boolean state; a null or non-Boolean value throws at the cast.
         */
        @JvmStatic
        fun isTrue(state: MutableValue): Boolean = state.getValue() as Boolean

        /**
         * Translates a sort column into a table column by ordinal, 0 to 6 in step; it relies on
         * both enums keeping this declaration order, and the same ordinals drive the sort switch
         * in listingsScreen.
         */
        @JvmStatic
        fun tableColumnFor(column: SortColumn): TableColumn {
            return when (column.ordinal) {
                0 -> TableColumn.CARD
                1 -> TableColumn.FLOOR
                2 -> TableColumn.LAST
                3 -> TableColumn.FLOOR_DELTA
                4 -> TableColumn.POWER
                5 -> TableColumn.DEAL
                6 -> TableColumn.VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Composes one selection handle: the drag observer is remembered per manager and handle
         * side, the position comes from a HandlePositionProvider, and pointer input routes drags
         * through HandleDragGesture to that same observer. The direction argument is passed
         * alongside the direction of the current selection range.
         */
        @JvmStatic
        fun selectionHandle(isStartHandle: Boolean, direction: HandleDirection?, manager: SelectionManager, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1344558920)
            composerImpl.startReplaceableGroup(511388516)
            // Both changed() calls run every time because of the bitwise or; a new observer is
            // made when either the side or the manager differs.
            val invalid = composerImpl.changed(isStartHandle) or composerImpl.changed(manager)
            var observer = composerImpl.rememberedValue()
            if (invalid || observer === Composer.Empty) {
                observer = HandleObserverFactory(manager, isStartHandle)
                composerImpl.updateRememberedValue(observer)
            }
            composerImpl.endReplaceableGroup()
            val dragObserver = observer as DragObserver
            // Shifting changed left by 3 moves isStartHandle's slot from 0xe to 0x70 and
            // direction's from 0x70 to 0x380, matching their positions in handleLayout; the mask
            // drops the manager's slot.
            Extensions.handleLayout(HandlePositionProvider(manager, isStartHandle), isStartHandle, direction,
                TextRanges.direction(manager.textFieldValue().selection),
                PointerInput.pointerInput(Modifier, dragObserver, HandleDragGesture(dragObserver, null)), composerImpl,
                (changed shl 3) and 0x3f0)
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = HandleRestart(isStartHandle, direction, manager, changed, 1)
            }
        }

        /**
         * Splits a long into its high and low 32-bit halves, high first, and passes them to
         * Widgets.packOffset; the halves follow the layout packInts produces.
         */
        @JvmStatic
        fun toIntOffset(packed: Long): Long = Widgets.packOffset((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())

        /**
         * Draws a label and an annotated value side by side in a full-width row: the label is 120
         * wide in the muted colour, the value in the secondary colour, both in the mono text
         * style.
         */
        @JvmStatic
        fun annotatedLabelRow(label: String?, value: AnnotatedText?, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1755677498)
            val flags = if ((changed and 0xe) == 0) (if (composerImpl.changed(label)) 4 else 2) or changed else changed
            val dirty = if ((changed and 0x70) == 0) flags or (if (composerImpl.changed(value)) 32 else 16) else flags
            // Two slots are tracked, label at 0xe and value at 0x70; the value's bits are shifted
            // down by 3 to the first slot position when forwarded to the annotated text call.
            if ((dirty and 0x5b) == 18 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val modifier = Modifier
                val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    0.0f, 2f, 1)
                composerImpl.startReplaceableGroup(693286680)
                val rowPolicy = w.a0_2.a(Arrangement.Start, Alignment.Top, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val nodeConstructor = r0.i.b
                val content = LayoutFunctions.materializerOf(rowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, r0.i.e, rowPolicy)
                K.q_2.M(composerImpl, r0.i.d, locals)
                val setKeyHash = r0.i.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, UpdaterScope(composerImpl), composerImpl, 2058660585)
                val labelColor = AppColors.textMuted(composerImpl)
                val labelStyle = TextTheme.monoStyle(composerImpl)
                I.E1_2.b(label, androidx.compose.foundation.layout.c_2.o(modifier, 120f), labelColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, labelStyle, composerImpl, (dirty and 0xe) or 0x30, 0, 65528)
                TextViews.annotatedText(value, null, AppColors.textSecondary(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, TextTheme.monoStyle(composerImpl), composerImpl, (dirty shr 3) and 0xe, 0, 131066)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = LabelRestart(label, value, changed, 0)
            }
        }

        /**
         * Turns a keyboard type code into its name, 1 Text through 9 Decimal in the order listed;
         * zero, negatives and anything above 9 give Invalid.
         */
        @JvmStatic
        fun keyboardTypeName(type: Int): String {
            return if (isSameValue(type, 1)) "Text"
            else if (isSameValue(type, 2)) "Ascii"
            else if (isSameValue(type, 3)) "Number"
            else if (isSameValue(type, 4)) "Phone"
            else if (isSameValue(type, 5)) "Uri"
            else if (isSameValue(type, 6)) "Email"
            else if (isSameValue(type, 7)) "Password"
            else if (isSameValue(type, 8)) "NumberPassword"
            else if (isSameValue(type, 9)) "Decimal"
            else "Invalid"
        }

        /**
         * Same layout as annotatedLabelRow with a plain string value whose colour can be given or
         * defaulted. Bit 4 of defaults means color was omitted, in which case the secondary text
         * colour replaces it and its slot is ignored for skipping.
         */
        @JvmStatic
        fun labeledValueRow(label: String?, value: String?, color: Long, composer: UiComposer, changed: Int, defaults: Int) {
            var valueColor = color
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(324402035)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(label)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(value)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                // An omitted colour is never compared, so its slot reads 128, value 2, whatever
                // color argument was passed.
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.changed(valueColor)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                // On the reuse path the colour default was already applied in an earlier pass, so
                // only the dirty bits are cleared; on a fresh pass the default colour is looked up
                // now. The restart block stores valueColor, which may hold that resolved default.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else if ((defaults and 4) != 0) {
                    valueColor = AppColors.textSecondary(composerImpl)
                    dirty = dirty and 0x380.inv()
                }
                composerImpl.endDefaults()
                val modifier = Modifier
                val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    0.0f, 2f, 1)
                composerImpl.startReplaceableGroup(693286680)
                val rowPolicy = w.a0_2.a(Arrangement.Start, Alignment.Top, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val nodeConstructor = r0.i.b
                val content = LayoutFunctions.materializerOf(rowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                K.q_2.M(composerImpl, r0.i.e, rowPolicy)
                K.q_2.M(composerImpl, r0.i.d, locals)
                val setKeyHash = r0.i.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                }
                org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, UpdaterScope(composerImpl), composerImpl, 2058660585)
                val labelColor = AppColors.textMuted(composerImpl)
                val labelStyle = TextTheme.monoStyle(composerImpl)
                I.E1_2.b(label, androidx.compose.foundation.layout.c_2.o(modifier, 120f), labelColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, labelStyle, composerImpl, (dirty and 0xe) or 0x30, 0, 65528)
                // The value text receives the value's slot shifted to the first position together
                // with the colour's slot kept at 0x380.
                I.E1_2.b(value, null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextTheme.monoStyle(composerImpl),
                    composerImpl, ((dirty shr 3) and 0xe) or (dirty and 0x380), 0, 65530)
                org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = LabeledValueRestart(label, value, valueColor, changed, defaults, 1)
            }
        }

        /**
         * Shows the first 20 characters of text followed by an ellipsis in the muted colour at
         * caption size. The ellipsis is appended in every case: 'abc' becomes 'abc…', and a
         * 30-character text keeps its first 20.
         */
        @JvmStatic
        fun truncatedText(text: String, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1177648239)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(text)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val shortened = text.take(20) + "\u2026"
                I.E1_2.b(shortened, null, AppColors.textMuted(composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyling(0L, GroupHelpers.captionSize(AppTextSizes, composerImpl), null, null, 0L, 0, f3.b_2.L0(22), 16646141),
                    composerImpl, 0, 0, 65530)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = TextRestart(text, changed, 8)
            }
        }

        /**
         * Draws one listing row: owned listings get the row highlight colour and the rest a
         * transparent background, the age of updatedAt picks a colour, and all other values go
         * into the ListingRowContent lambda drawn inside AppTable.row. Unlike the other UI
         * functions here it has no skip branch, so the body runs on every composition of this
         * group.
         */
        @JvmStatic
        fun listingRow(
            index: Int,
            listing: Listing?,
            label: String?,
            ownedCount: Int,
            rank: Int?,
            isSelected: Boolean,
            onClick: CompositeAction?,
            sortedColumn: TableColumn?,
            descending: Boolean,
            updatedAt: Long?,
            extraValues: Map<*, *>?,
            composer: UiComposer,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(584970266)
            var flags = if ((changed and 0xe) == 0) (if (composerImpl.changed(index)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                flags = flags or (if (composerImpl.changed(listing)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                flags = flags or (if (composerImpl.changed(label)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                flags = flags or (if (composerImpl.changed(ownedCount)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                flags = flags or (if (composerImpl.changed(rank)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                flags = flags or (if (composerImpl.changed(isSelected)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                flags = flags or (if (composerImpl.changedInstance(onClick)) 1048576 else 524288)
            }
            if ((0x1c00000 and changed) == 0) {
                flags = flags or (if (composerImpl.changed(sortedColumn)) 8388608 else 4194304)
            }
            if ((0xe000000 and changed) == 0) {
                flags = flags or (if (composerImpl.changed(descending)) 67108864 else 33554432)
            }
            val dirty = if ((0x70000000 and changed) == 0) flags or (if (composerImpl.changed(updatedAt)) 536870912 else 268435456) else flags
            composerImpl.startReplaceableGroup(-1806973212)
            val rowColor = if (ownedCount > 0) AppColors.rowHighlight(composerImpl) else Palette.transparent
            composerImpl.endReplaceableGroup()
            // Age is measured against the wall clock at composition time, so the colour only moves
            // to the next band when the row composes again.
            val now = System.currentTimeMillis()
            composerImpl.startReplaceableGroup(1755457609)
            composerImpl.startReplaceableGroup(-804836609)
            val ageColor: Long
            // Bands: under one hour (3600000 ms) positive, under one day (86400000 ms) warning,
            // otherwise negative. Example: 30 minutes ago gives an age of 1800000 and the positive
            // colour; 2 hours ago gives 7200000 and the warning colour. A null or non-positive
            // updatedAt gives the muted colour.
            if (updatedAt != null && updatedAt > 0L) {
                composerImpl.endReplaceableGroup()
                val age = now - updatedAt
                if (age < 3600000L) {
                    composerImpl.startReplaceableGroup(-804836419)
                    ageColor = ColorGroups.positive(AppColors, composerImpl, false)
                } else if (age < 86400000L) {
                    composerImpl.startReplaceableGroup(-804836339)
                    ageColor = AppColors.warning(composerImpl)
                    composerImpl.endReplaceableGroup()
                } else {
                    composerImpl.startReplaceableGroup(-804836257)
                    ageColor = GroupHelpers.negativeColor(AppColors, composerImpl, false)
                }
                composerImpl.endReplaceableGroup()
            } else {
                ageColor = AppColors.textMuted(composerImpl)
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
            }
            // Shifting dirty right by 12 brings onClick's slot from 0x380000 down to 0x380, its
            // position in AppTable.row.
            AppTable.row(AppTable.defaultStyle(), rowColor, onClick,
                ComposableLambdas.composable(composerImpl, 63501029,
                    ListingRowContent(isSelected, index, sortedColumn, descending, extraValues, listing, rank, label, ownedCount, ageColor)),
                composerImpl, TableStyle.`$stable` or 0xc00 or ((dirty shr 12) and 0x380) or (AppTable.`$stable` shl 12), 0)
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ListingRowRestart(index, listing, label, ownedCount, rank, isSelected, onClick, sortedColumn, descending, updatedAt,
                    extraValues, changed, changed1)
            }
        }

        /**
         * Builds the table header: the value column's label depends on powerHours, the card, floor
         * and last columns get fixed alignments, the sort state comes from tableColumnFor, and a
         * column click goes through a remembered SortClickLambda over onSortClick.
         */
        @JvmStatic
        fun sortHeader(column: SortColumn, descending: Boolean, onSortClick: SortCallback?, powerHours: Int, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1905503403)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(column)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(descending)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onSortClick)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.changed(powerHours)) 2048 else 1024)
            }
            if ((dirty and 0x16db) == 1170 && composerImpl.skipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // Zero hours means no suffix; under 24 the hours are passed with 'h', and from 24
                // on whole days with 'd', truncated by integer division. Example: 30 hours passes
                // 1 with 'd', 48 passes 2.
                val powerSuffix: String? = if (powerHours == 0) {
                    null
                } else if (powerHours < 24) {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.e(powerHours, "+", "h")
                } else {
                    org.bouncycastle.jcajce.provider.symmetric.a_2.e(powerHours / 24, "+", "d")
                }
                composerImpl.startReplaceableGroup(-1363230669)
                // Without a suffix the label comes from a fixed resource id; with one it is 'Pwr '
                // followed by the suffix.
                val valueLabel = if (powerSuffix == null) k0.g_2.o(composerImpl, 2131689921) else "Pwr " + powerSuffix
                composerImpl.endReplaceableGroup()
                val style = AppTable.defaultStyle()
                val valueColumn = TableColumn.VALUE
                // Only the value column gets a custom label here, and only the card, floor and
                // last columns appear in the alignment map.
                val labels = mapOf(Pair(valueColumn, valueLabel))
                val cardColumn = TableColumn.CARD
                val cardAlign = ColumnAlign(5)
                val floorColumn = TableColumn.FLOOR
                val floorAlign = ColumnAlign(6)
                val lastColumn = TableColumn.LAST
                val lastAlign = ColumnAlign(6)
                val alignments = mapOf(Pair(cardColumn, cardAlign), Pair(floorColumn, floorAlign), Pair(lastColumn, lastAlign))
                val sortState = SortState(tableColumnFor(column), descending)
                composerImpl.startReplaceableGroup(-1363228927)
                // The click lambda captures onSortClick, so it is rebuilt when that slot reads
                // 256, meaning changed.
                val callbackChanged = (dirty and 0x380) == 256
                var clickRemembered = composerImpl.rememberedValue()
                if (callbackChanged || clickRemembered === Composer.Empty) {
                    clickRemembered = SortClickLambda(2, onSortClick)
                    composerImpl.updateRememberedValue(clickRemembered)
                }
                val onColumnClick = clickRemembered as (Any?) -> Unit
                composerImpl.endReplaceableGroup()
                AppTable.header(style, sortState, onColumnClick, labels, null, alignments, null, null, composerImpl,
                    TableStyle.`$stable` or (AppTable.`$stable` shl 24), 208)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = SortRestart(column, descending, onSortClick, powerHours, changed)
            }
        }

        /**
         * Maps a severity name to a colour: green to the positive colour, red to the negative,
         * orange to the warning colour, and anything else, including null, to the muted text
         * colour. Matching is exact and case-sensitive, so 'Green' falls to muted.
         */
        @JvmStatic
        fun severityColor(severity: String?, composer: UiComposerImpl): Long {
            composer.startReplaceableGroup(-1238363890)
            val color: Long
            when (severity) {
                "green" -> {
                    composer.startReplaceableGroup(982352622)
                    color = ColorGroups.positive(AppColors, composer, false)
                    composer.endReplaceableGroup()
                    return color
                }
                "red" -> {
                    composer.startReplaceableGroup(982352708)
                    color = GroupHelpers.negativeColor(AppColors, composer, false)
                    composer.endReplaceableGroup()
                    return color
                }
                "orange" -> {
                    composer.startReplaceableGroup(982352664)
                    color = AppColors.warning(composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    return color
                }
            }
            composer.startReplaceableGroup(982352749)
            color = AppColors.textMuted(composer)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return color
        }

        /**
         * Binds each argument by its runtime type at 1-based positions, since index is incremented
         * before binding. Floats widen to double, Int, Short and Byte widen to long, Boolean
         * becomes 1 or 0, and null binds NULL. A null array binds nothing; an unsupported type
         * throws IllegalArgumentException naming the value and position.
         */
        @JvmStatic
        fun bindArgs(statement: SqlStatement, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            val length = args.size
            var index = 0
            while (index < length) {
                val arg = args[index]
                index++
                when (arg) {
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, arg)
                    is Float -> statement.bindDouble(arg.toDouble(), index)
                    is Double -> statement.bindDouble(arg, index)
                    is Long -> statement.bindLong(index, arg)
                    is Int -> statement.bindLong(index, arg.toLong())
                    is Short -> statement.bindLong(index, arg.toLong())
                    is Byte -> statement.bindLong(index, arg.toLong())
                    is String -> statement.bindString(index, arg)
                    is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind " + arg + " at index " + index +
                        " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }

        /**
         * Builds the message text for an error by type, formatting the type's values into a
         * resource string where it has any; CustomError returns its own messageText, hence the
         * nullable result. As in errorTitle, an unlisted subtype throws.
         */
        @JvmStatic
        fun errorMessage(error: AppError, composer: UiComposer): String? {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceableGroup(1806545526)
            val message: String?
            when (error) {
                is PairedWarning -> {
                    composerImpl.startReplaceableGroup(1885055289)
                    val args = arrayOfNulls<Any>(2)
                    args[0] = error.primaryValue()
                    args[1] = error.secondaryValue()
                    message = k0.g_2.n(2131690649, args, composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is RetryWarning -> {
                    composerImpl.startReplaceableGroup(1885055392)
                    val args = arrayOfNulls<Any>(2)
                    args[0] = error.primaryValue()
                    args[1] = error.secondaryValue()
                    message = k0.g_2.n(2131690637, args, composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is AmountWarning -> {
                    composerImpl.startReplaceableGroup(1885055498)
                    // The amount is shown only when present and positive, formatted to four
                    // decimals in the default locale, so 0.5 becomes '0.5000', or '0,5000' where a
                    // comma is the decimal separator; zero, negative or missing amounts use the
                    // fixed text instead.
                    if (error.amount() != null && error.amount()!! > 0.0) {
                        composerImpl.startReplaceableGroup(1885055558)
                        message = k0.g_2.n(2131690655,
                            arrayOf<Any?>(String.format("%.4f", error.amount())), composerImpl)
                        composerImpl.endReplaceableGroup()
                    } else {
                        message = A1.A_2.f(composerImpl, 1885055659, 2131690654, composerImpl, false)
                    }
                    composerImpl.endReplaceableGroup()
                }
                is DetailWarning -> {
                    composerImpl.startReplaceableGroup(1885055749)
                    message = k0.g_2.n(2131690659, arrayOf<Any?>(error.detail()), composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is GeneralError -> {
                    message = A1.A_2.f(composerImpl, 1885055845, 2131690661, composerImpl, false)
                }
                is LimitWarning -> {
                    composerImpl.startReplaceableGroup(1885055927)
                    message = k0.g_2.n(2131690663, arrayOf<Any?>(error.detail()), composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is StateWarning -> {
                    composerImpl.startReplaceableGroup(1885056026)
                    message = k0.g_2.n(2131690645, arrayOf<Any?>(error.detail()), composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is FatalError -> {
                    message = A1.A_2.f(composerImpl, 1885056125, 2131690639, composerImpl, false)
                }
                is ThresholdWarning -> {
                    composerImpl.startReplaceableGroup(1885056207)
                    message = k0.g_2.n(2131690647, arrayOf<Any?>(error.detail()), composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is SimpleWarning -> {
                    message = A1.A_2.f(composerImpl, 1885056314, 2131690665, composerImpl, false)
                }
                is ItemWarning -> {
                    composerImpl.startReplaceableGroup(1885056398)
                    message = k0.g_2.n(2131690643, arrayOf<Any?>(error.detail()), composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is GeneralNotice -> {
                    message = A1.A_2.f(composerImpl, 1885056499, 2131690657, composerImpl, false)
                }
                is DetailNotice -> {
                    composerImpl.startReplaceableGroup(1885056585)
                    message = k0.g_2.n(2131690652, arrayOf<Any?>(error.detail()), composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is ItemNotice -> {
                    composerImpl.startReplaceableGroup(1885056688)
                    message = k0.g_2.n(2131690641, arrayOf<Any?>(error.detail()), composerImpl)
                    composerImpl.endReplaceableGroup()
                }
                is CustomError -> {
                    composerImpl.startReplaceableGroup(1885056867)
                    composerImpl.endReplaceableGroup()
                    // CustomError supplies its own text, returned as it is; the empty group still
                    // gives this branch its own slot.
                    message = error.messageText()
                }
                else -> throw GroupErrors.unexpectedBranch(1885045543, composerImpl, false)
            }
            composerImpl.endReplaceableGroup()
            return message
        }

        /**
         * clipToShape and clipToBounds make the same call and differ only in passing shape or null
         * and in the final integer.
         */
        @JvmStatic
        fun clipToShape(modifier: UiModifier, shape: OutlineShape?): UiModifier =
            androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, shape, true, 124927)

        @JvmStatic
        fun clipToBounds(modifier: UiModifier): UiModifier =
            androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, null, true, 126975)

        /**
         * Closes when non-null and swallows only IOException; any other exception from close still
         * propagates.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Registers a composable destination: finds the ComposableNavigator by the name on its
         * annotation, wraps content in a ComposableDestination with the given route, clears all
         * four transition fields, and appends it to builder.destinations.
         */
        @JvmStatic
        fun composable(builder: GraphBuilder, route: String?, content: ComposableLambda) {
            val provider = builder.provider
            val navigator = provider.getNavigator(navigatorName(ComposableNavigator::class.java)) as ComposableNavigator
            val destination = ComposableDestination(navigator, content)
            destination.setRoute(route)
            // The four transitions are set to null explicitly, so this destination carries no
            // enter, exit, popEnter or popExit transition of its own.
            destination.enter = null
            destination.exit = null
            destination.popEnter = null
            destination.popExit = null
            builder.destinations.add(destination)
        }

        /**
         * Copies a raw resource into file and returns copyToFile's result. The stream is closed in
         * finally on every path; if openRawResource throws, stream stays null, closeQuietly
         * ignores it, and the exception propagates.
         */
        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, resourceId: Int): Boolean {
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(resourceId)
                return copyToFile(file, stream)
            } finally {
                closeQuietly(stream)
            }
        }

        @JvmStatic
        fun copyToFile(file: File, stream: InputStream): Boolean {
            // Disk writes are temporarily allowed under StrictMode for this thread; the previous
            // policy is saved and restored in finally, so the relaxation ends with the copy.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // append false truncates any existing file; data is copied in 1024-byte chunks
                // until read returns -1.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return true
            } catch (exception: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + exception.message)
                return false
            } finally {
                closeQuietly(output)
                StrictMode.setThreadPolicy(policy)
            }
        }

        /**
         * Creates a Handler whose messages are asynchronous. API 28 and later use
         * HandlerApi28.createAsync; older releases call the hidden Handler(Looper, Callback,
         * boolean) constructor with async true through reflection.
         */
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerApi28.createAsync(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (exception: IllegalAccessException) {
                // If the constructor cannot be found or invoked, the fallback is a plain Handler
                // on the same looper, so callers still get a working handler, only without
                // asynchronous messages.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception)
                return Handler(looper)
            } catch (exception: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception)
                return Handler(looper)
            } catch (exception: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", exception)
                return Handler(looper)
            } catch (exception: InvocationTargetException) {
                // An exception thrown inside the constructor itself is unwrapped: RuntimeException
                // and Error causes are rethrown as they are, anything else is wrapped in a
                // RuntimeException.
                val cause = exception.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        /** Counts the elements of [grouping] per key. */
        @JvmStatic
        fun countEach(grouping: Grouping<Any?, String>): Map<String, Int> {
            // Uses a LinkedHashMap so keys come out in first-seen order. Each key first maps to a
            // mutable IntRef counter bumped in place; a second pass then overwrites every value
            // with its final int, reusing the same map as the result. Example: keys a, b, a give
            // {a=2, b=1}.
            val counts = LinkedHashMap<String, Any>()
            val iterator = grouping.sourceIterator()
            while (iterator.hasNext()) {
                val key = grouping.keyOf(iterator.next())
                var counter = counts[key]
                if (counter == null && !counts.containsKey(key)) {
                    counter = Ref.IntRef()
                }
                val intRef = counter as Ref.IntRef
                intRef.element++
                counts[key] = intRef
            }
            for (entry in counts.entries) {
                entry.setValue((entry.value as Ref.IntRef).element)
            }
            @Suppress("UNCHECKED_CAST")
            return counts as Map<String, Int>
        }
    }
}
