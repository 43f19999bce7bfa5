/*
 * Gathers unrelated helpers in one object: Compose screens for the shop scheme section, the
 * pending result dialog and the search rows, a lazily built fire icon, and plain functions for
 * number formatting, byte escaping, primitive class boxing, match outcome and WorkManager wiring.
 * The UI functions only read their inputs and forward them to other composables; the pending
 * dialog comes from the shared PopupValueHolder.pendingPopup flow. The icon getter keeps its
 * result in the public LocalLabelStyle field, so the first read builds it and later reads reuse
 * it. In createWorkManager, one task executor is created first and every later piece depends on
 * it.
 */
package app.ui

import A1.G
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.work.impl.WorkDatabase
import app.animation.ForwardingFunction2
import app.cardimage.ControlsBehavior
import app.cardimage.ControlsState
import app.cardimage.GmsBlockRowContent
import app.gmst.model.DeckPairing
import app.gmst.model.MatchState
import app.ui2.ActionLambda
import app.ui2.CartState
import app.ui2.EmptyInstance
import app.ui2.EmptyStateSingleton
import app.ui2.ErrorState8
import app.ui2.IdleState
import app.ui2.NoneState
import app.ui2.PaymentSuccess
import app.ui2.ScanSelection
import app.ui2.ShopSectionContent
import app.ui2.StateCallbackAdapter
import app.ui3.AppHelpers
import app.wallet.ActionType
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import app.wallet.GmsDialogSpec
import app.wallet.PopupValueHolder
import app.wallet.ResetStateAction
import app.ui.TierInfo
import app.ui.SourceType
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.CartQuote
import xyz.elmetor.gibmemestrategist.schemes.LocalColorScheme
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.navigation.NavDestination
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.Processor

/**
 * Composables for the scheme section, status messages, result dialogs and search results,
 * together with formatting helpers and work manager setup.
 */
object BidComposables {

    /**
     * Shows the shop schemes section. The content is told whether the tier's source
     * is something other than [SourceType.DIAMOND].
     */
    @Composable
    fun showSchemeContent(
        cart: CartState,
        essentialTerms: CartQuote,
        isLoading: Boolean,
        essentialName: String,
        scanState: ScanSelection,
        tierInfo: TierInfo,
        shopProjection: OracleTierProjection,
        starterCards: ForwardingFunction2,
        boosters: StateCallbackAdapter,
        onConnect: ActionLambda,
        onDisconnect: ActionLambda
    ) {
        // Every source type except DIAMOND gives true. A DIAMOND tier therefore makes the shop
        // content render in its not connected form.
        val connected = tierInfo.sourceType != SourceType.DIAMOND
        // The title comes from a string resource id. All other arguments are forwarded unchanged;
        // starterCards becomes summary and boosters becomes exchange.
        Section(
            title = stringResource(2131690517),
            content = {
                ShopSectionContent(
                    cart = cart,
                    exchange = boosters,
                    summary = starterCards,
                    connected = connected,
                    essentialTerms = essentialTerms,
                    isLoading = isLoading,
                    essentialName = essentialName,
                    shopProjection = shopProjection,
                    scanState = scanState,
                    onConnect = onConnect,
                    onDisconnect = onDisconnect
                )
            }
        )
    }

    /** The "Filled.LocalFireDepartment" icon, built once and then cached. */
    val LocalGridStyle: ImageVector
        get() {
            // Once LocalLabelStyle holds a value, the paths below are skipped. Because the field
            // is a public var, assigning null forces a rebuild on the next read, and assigning
            // another vector makes this getter return that vector.
            LocalLabelStyle?.let {
                return it
            }
            val builder = g0.e_2("Filled.LocalFireDepartment", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val vectorDefault = DefaultFillType
            // The colour value is read once, and each path wraps the same value in its own
            // SolidColor.
            val fillColor = c0.q_2.b
            val firstFill = SolidColor(Color(fillColor.toULong()))
            // The first shape starts at (12, 12.9) and mixes absolute and relative nodes. It
            // returns to its start point with LineTo before Close.
            val firstPath = arrayListOf(
                PathNode.MoveTo(12f, 12.9f),
                PathNode.RelativeLineTo(-2.13f, 2.09f),
                PathNode.CurveTo(9.31f, 15.55f, 9f, 16.28f, 9f, 17.06f),
                PathNode.CurveTo(9f, 18.68f, 10.35f, 20f, 12f, 20f),
                PathNode.RelativeReflectiveCurveTo(3f, -1.32f, 3f, -2.94f),
                PathNode.RelativeCurveTo(0f, -0.78f, -0.31f, -1.52f, -0.87f, -2.07f),
                PathNode.LineTo(12f, 12.9f),
                PathNode.Close
            )
            // Both paths are added with identical trailing arguments, so the two parts differ only
            // in their nodes.
            g0.e_2.a(builder, firstPath, firstFill, 1f, 2, 1f)

            val secondFill = SolidColor(Color(fillColor.toULong()))
            // PathBuilder records commands as PathNode objects. Its nodes list has the same form
            // as the hand-written list above.
            val secondPath = PathBuilder()
            secondPath.moveTo(16f, 6f)
            secondPath.lineToRelative(-0.44f, 0.55f)
            secondPath.curveTo(14.38f, 8.02f, 12f, 7.19f, 12f, 5.3f)
            secondPath.verticalLineTo(2f)
            secondPath.curveToRelative(0f, 0f, -8f, 4f, -8f, 11f)
            secondPath.curveToRelative(0f, 2.92f, 1.56f, 5.47f, 3.89f, 6.86f)
            secondPath.curveTo(7.33f, 19.07f, 7f, 18.1f, 7f, 17.06f)
            secondPath.curveToRelative(0f, -1.32f, 0.52f, -2.56f, 1.47f, -3.5f)
            secondPath.lineTo(12f, 10.1f)
            secondPath.lineToRelative(3.53f, 3.47f)
            secondPath.curveToRelative(0.95f, 0.93f, 1.47f, 2.17f, 1.47f, 3.5f)
            secondPath.curveToRelative(0f, 1.02f, -0.31f, 1.96f, -0.85f, 2.75f)
            secondPath.curveToRelative(1.89f, -1.15f, 3.29f, -3.06f, 3.71f, -5.3f)
            secondPath.curveTo(20.52f, 10.97f, 18.79f, 7.62f, 16f, 6f)
            secondPath.close()
            g0.e_2.a(builder, secondPath.nodes, secondFill, 1f, 2, 1f)

            // The result is stored before returning, so the next read takes the early return at
            // the top.
            val imageVector = builder.build()
            LocalLabelStyle = imageVector
            return imageVector
        }

    /**
     * Cache behind LocalGridStyle; null means the icon has not been built yet.
     */
    var LocalLabelStyle: ImageVector? = null

    var cachedVector: ImageVector? = null

    /**
     * Creates the work manager with its task executor, database, trackers, processor
     * and schedulers built from [configuration].
     */
    fun createWorkManager(context: Context, configuration: Configuration): WorkManagerImpl {
        // The database, trackers and processor all receive this one wrapper around
        // configuration.taskExecutor, so they share the same executor. The database gets its
        // serial executor.
        val workTaskExecutor = WorkManagerTaskExecutor(configuration.taskExecutor)
        // The last argument is read from a boolean resource, so its value can change with the
        // resource configuration.
        val workDatabase =
            WorkDatabase.create(
                context.applicationContext,
                workTaskExecutor.serialTaskExecutor,
                configuration.clock,
                context.resources.getBoolean(2130968581)
            )
        val trackers = Trackers(context.applicationContext, workTaskExecutor)
        val processor = Processor(
            context.applicationContext,
            configuration,
            workTaskExecutor,
            workDatabase
        )
        // The schedulers argument is built from the same context, configuration, executor,
        // database, trackers and processor that WorkManagerImpl receives. Processor and trackers
        // are therefore passed twice: once inside that call and once directly.
        return WorkManagerImpl(
            context.applicationContext,
            configuration,
            workTaskExecutor,
            workDatabase,
            O1.t_2.a.invoke(
                context,
                configuration,
                workTaskExecutor,
                workDatabase,
                trackers,
                processor
            ),
            processor,
            trackers
        )
    }

    /**
     * Wraps the given enum constants in an entries list.
     */
    fun <T : Enum<T>> createEnumEntries(entries: Array<T>): Y3.b_2 {
        return Y3.b_2(entries)
    }

    /**
     * Follows the start destinations from this graph down and returns the last one found.
     */
    fun G.last(): NavDestination {
        // The loop keeps only the latest element, so the result is the final one; for a sequence
        // A, B, C it returns C.
        val iterator = m4.l_2.r(A1.b_2.j, k(k, true)).iterator()
        // An empty sequence throws NoSuchElementException with the same message Kotlin's
        // Sequence.last uses.
        if (!iterator.hasNext()) {
            throw NoSuchElementException("Sequence is empty.")
        }
        var destination = iterator.next()
        while (iterator.hasNext()) {
            destination = iterator.next()
        }
        // An element that is not a NavDestination makes this cast throw ClassCastException.
        return destination as NavDestination
    }

    /**
     * Uses the default locale's number format with exactly two fraction digits and the default
     * half-even rounding. For example, 0.125 gives 0.12 and 1234.5 gives 1 234.50 in an English
     * locale.
     */
    fun formatDecimal(number: Double): String {
        val numberFormat = NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        // Only DecimalFormat exposes its symbols; any other NumberFormat subclass keeps the
        // locale's own grouping separator.
        if (numberFormat is DecimalFormat) {
            // The getter returns a copy, so the changed symbols take effect only because they are
            // assigned back.
            numberFormat.decimalFormatSymbols = numberFormat.decimalFormatSymbols.apply {
                // Only grouping changes; the decimal separator stays locale-specific, so a German
                // locale gives 1 234,50.
                groupingSeparator = ' '
            }
        }
        val value = numberFormat.format(number)
        return value
    }

    /**
     * Protobuf text-format escaping of bytes, using \a \b \f \n \r \t \v for control
     * characters, \\ \' and \" for the backslash and quotes, and three-digit octal
     * escapes for other bytes outside printable ASCII (32-126).
     */
    fun escapeBytes(bytes: ByteString): String {
        // The initial capacity equals the byte count, because every byte produces at least one
        // character.
        val sb = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            // The mask turns the signed byte into 0..255, so byte -1 becomes 255 and reaches the
            // octal branch instead of a negative value.
            val b = bytes.byteAt(i).toInt().and(0xFF)
            when (b) {
                0x0A -> sb.append("\\n")
                0x0D -> sb.append("\\r")
                0x09 -> sb.append("\\t")
                0x0B -> sb.append("\\v")
                0x0C -> sb.append("\\f")
                0x7 -> sb.append("\\a")
                0x8 -> sb.append("\\b")
                '\\'.code -> sb.append("\\\\")
                '\''.code -> sb.append("\\'")
                '\"'.code -> sb.append("\\\"")
                else -> {
                    // For example, 0x41 is appended as A, while 0x7F falls through to the octal
                    // escape.
                    if (b >= 0x20 && b <= 0x7E) {
                        sb.append(b.toChar())
                    } else {
                        // Three octal digits, most significant first. For 255 these are (255>>6)&3
                        // = 3, (255>>3)&7 = 7 and 255&7 = 7, giving \377; byte 0 gives \000. Two
                        // bits suffice for the first digit because the value never exceeds 255.
                        sb.append('\\')
                        sb.append((((b ushr 6) and 0x3) + '0'.code).toChar())
                        sb.append((((b ushr 3) and 0x7) + '0'.code).toChar())
                        sb.append(((b and 0x7) + '0'.code).toChar())
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * Formats the number with five decimals and drops trailing zeros and a trailing decimal separator.
     *
     * @return The trimmed number, or "0" when nothing or only a minus sign is left.
     */
    fun Double.formatTrimmedDouble(): String {
        // %.5f uses the default locale, so the separator may be a dot or a comma, and both are
        // trimmed. For example, 1.5 becomes 1.50000 and then 1.5, while 100.0 becomes 100. and
        // then 100.
        val string = "%.5f".format(this).trimEnd('0').trimEnd('.', ',')
        // Empty text and a lone minus sign both fall back to 0. A tiny negative such as -0.000001
        // keeps its sign and gives -0.
        return string.ifEmpty { "0" }.takeIf { it != "-" } ?: "0"
    }

    /**
     * Returns the Java class behind this class reference, using the boxed wrapper
     * class where that Java class is a primitive type.
     */
    val kotlin.reflect.KClass<*>.escapeCanonical: Class<*>
        get() = (this as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass.let { javaClass ->
            when {
                // A primitive Java class is replaced by its wrapper, so Int::class gives
                // java.lang.Integer and void gives java.lang.Void. Non-primitive classes such as
                // String pass through. A KClass that is not a ClassBasedDeclarationContainer makes
                // the cast above throw.
                javaClass.isPrimitive -> when (javaClass.name) {
                    "byte" -> Byte::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "void" -> Void::class.java
                    else -> javaClass
                }
                else -> javaClass
            }
        }

    /**
     * Shows the pending dialog from [PopupValueHolder], if there is one, with its
     * primary action, secondary action and dismissal each wrapped in a [ResetStateAction].
     */
    @Composable
    fun showResult() {
        // Recomposes whenever pendingPopup changes; a null value draws no dialog.
        val data = PopupValueHolder.pendingPopup.collectAsState().value
        data?.let { pendingResult ->
            showResultDialog(
                spec = pendingResult.copy(
                    primary = pendingResult.primary.withOnClick(
                        remember(pendingResult) {
                            // remember keyed on pendingResult keeps each wrapper across
                            // recompositions and creates new ones only when a different popup
                            // arrives. The codes 0, 1 and 2 tell the primary, secondary and
                            // dismissal wrappers apart.
                            ResetStateAction(pendingResult, 0)
                        }
                    ),
                    secondary = pendingResult.secondary?.withOnClick(
                        remember(pendingResult) {
                            // Without a secondary action, no wrapper is created and the copy keeps
                            // secondary as null.
                            ResetStateAction(pendingResult, 1)
                        }
                    ),
                    onDismiss = remember(pendingResult) {
                        ResetStateAction(pendingResult, 2)
                    }
                )
            )
        }
    }

    /**
     * Evaluates whether the user won the match based on the pairing verdict.
     * While the match runs, the higher power wins and a missing opponent counts as a win;
     * returns null when the powers are equal or not both known.
     */
    fun evaluateWinner(p: DeckPairing): Boolean? = when (p.verdict) {
        // The when has no else branch, so adding a MatchState constant stops this from compiling
        // until it is handled. Final verdicts ignore power entirely, and BYE counts as a win.
        MatchState.WON,
        MatchState.BYE -> true

        MatchState.LOST,
        MatchState.DISQUALIFIED -> false

        // Example: mine 12 against 9 gives true, 9 against 12 gives false, and 10 against 10 or
        // any missing power gives null.
        MatchState.STARTING,
        MatchState.EXECUTING -> {
            val myScore = p.mine.power
            val opponentScore = p.opponent?.power
            when {
                // The missing opponent is checked first, so it counts as a win even when the
                // player's own power is null.
                p.opponent == null -> true
                myScore != null && opponentScore != null && myScore > opponentScore -> true
                myScore != null && opponentScore != null && myScore < opponentScore -> false
                else -> null
            }
        }
    }

    /**
     * Reads the colour scheme and places GmsBlockRowContent in a centred column sized by how many
     * rows the behaviour enables, passing foundYear as the key and visible as the visibility
     * callback.
     */
    @Composable
    fun showSearchResults(
        foundYear: Int,
        visible: (Any?) -> Unit,
        searchQuery: String,
        onToggleFavorite: (Any?) -> Unit,
        availableTypes: ControlsState,
        states: ControlsBehavior,
        modifier: Modifier = Modifier
    ) {
        // Read here so the scheme reaches the row content as an explicit argument.
        val scheme = LocalColorScheme.current
        // Each enabled row takes 36 of the height.
        val itemCount = (if (states.firstRowVisible) 1 else 0) +
                (if (states.secondRowVisible) 1 else 0) +
                (if (states.thirdRowVisible) 1 else 0)
        // With the first and third rows enabled, itemCount is 2 and the height is 72; with no rows
        // enabled, the height is 0.
        showCenteredColumn(
            height = itemCount * 36,
            modifier = modifier
        ) {
            GmsBlockRowContent(
                state = states,
                key = foundYear,
                visibility = visible,
                colorScheme = scheme,
                searchQuery = searchQuery,
                onToggleFavorite = onToggleFavorite,
                filterBehavior = availableTypes
            )
        }
    }
}
