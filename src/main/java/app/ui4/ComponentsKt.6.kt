/*
 * Defines Compose UI pieces for a marketplace screen: a selectable text chip, three alert dialogs
 * (a question, a destroy confirmation and a result notice) and a count badge. It also has small
 * helpers for null checks, panel bindings and synthetic coroutine stack frames. Every composable
 * follows the same protocol. It opens a restart group and builds a dirty bit mask from the
 * caller's flags and the composer's change checks. It skips to the group end when nothing changed,
 * and otherwise emits its content. It then closes the group and stores a restart block holding the
 * same arguments, so the runtime can re-run it later.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui4

import app.actions.HashCombiner
import app.amounts.AmountConversions
import app.badge.BadgeRestarter
import app.box.BoxMeasure
import app.collections.CollectionLookups
import app.color.ComposeColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import app.compose.screen.DispatchingFunctionAdapter
import app.content.ContentState
import app.dialog.Dialogs
import app.font.FontWeights
import androidx.compose.ui.graphics.vector.ImageVector
import app.input.InputState
import app.lambdas.ComposableLambdas
import app.market.CompetingListingsResponse
import app.market.UserListing
import androidx.compose.ui.Alignment
import app.modifier.EmptyModifier
import androidx.compose.ui.Modifier
import app.nestedscroll.TextKt
import colorhelpers.ColorGroups
import app.strings.AddressFormatKt
import app.sync.Binding
import app.sync.IndexedLongSource
import app.sync.Mover
import app.sync.SyncState
import app.text.AnnotatedBuilder
import app.text.ItemModel
import app.theme.ThemeKeys
import app.theme.ThemeState
import app.ui.actions.DelistStateCallback
import app.ui.actions.ListingDialogRestarter
import app.ui2.ActiveState
import app.ui2.BaseScan
import app.ui2.ClickHandler
import app.ui2.CollectionRefreshAction
import app.ui2.Confirmation
import app.ui2.Confirming4
import app.ui2.DelistState
import app.ui2.DelistedItem
import app.ui2.DestroyCallback
import app.ui2.DialogCallbackReference
import app.ui2.FallbackSingleton
import app.ui2.ScanError
import app.ui2.SchemeLabelLambda
import app.ui2.StatusSingletons
import app.ui2.Submitted3
import app.ui2.SubmittingState9
import app.ui3.AppHelpers
import app.wallet.ActionInvoker
import app.wallet.ActionType
import app.wallet.AnnotatedTextContent
import app.wallet.DevToolsScreenContent
import app.wallet.DialogRestartLambda
import app.wallet.DialogType
import app.wallet.ForwardingLambda
import app.wallet.GmsDialogAction
import app.wallet.Helpers
import app.wallet.ScanStateHandler
import java.lang.reflect.Method
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTypography
import xyz.elmetor.gibmemestrategist.schemes.WindowDpHelper
import androidx.compose.runtime.InternalComposeApi

@JvmField
var sharedCache: ImageVector? = null

@JvmField
var cachedColors: ImageVector? = null

@JvmField
var enabled: Boolean = false

@JvmField
var invokeMethod: Method? = null

/**
 * Draws text centered in a chip-shaped box whose text color and outline color depend on selected,
 * and calls onClick when the chip is clicked. The flags parameter carries the caller's
 * per-argument change bits, three bits per parameter.
 */
fun MessageCard(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: Composer?,
    flags: Int,
) {
    // The cast is to a non-null type, so a null composer throws here.
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1159940855)
    // Records which arguments changed so the group can be skipped
    var dirty: Int
    // When the caller left the text slot's bits empty, the composer is asked directly: 4 means
    // changed and 2 means unchanged. Otherwise the caller's bits are kept as they are.
    if (flags and 0xe == 0) {
        dirty = (if (composerImpl.changed(text)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    if (flags and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changed(selected)) 32 else 16)
    }
    if (flags and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, the unchanged pattern for all three parameter slots, so the body is
    // skipped only when text, selected and onClick are all known unchanged and the composer allows
    // skipping. A changed selected sets 32 instead of 16 and forces a full run.
    if (dirty and 0x2db == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Each branch opens a replace group with its own key, so switching selected swaps the
        // recorded color reads instead of reusing the other branch's slots.
        val textColor: Long
        if (selected) {
            composerImpl.startReplaceGroup(754830470)
            textColor = ColorGroups.primaryColor(AppColors, composerImpl, false)
        } else {
            composerImpl.startReplaceGroup(754830502)
            textColor = HashCombiner.secondaryColor(AppColors, composerImpl, false)
        }
        val outlineColor: Long
        if (selected) {
            composerImpl.startReplaceGroup(754830559)
            outlineColor = AppColors.selectedOutline(composerImpl)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(754830593)
            outlineColor = HashCombiner.outlineColor(AppColors, composerImpl, false)
        }
        val emptyModifier = EmptyModifier.instance
        val surface = AppColors.surface(composerImpl)
        // The chip is built in layers: a surface background in the chip shape, then a border of
        // the window's border width in outlineColor, then click handling tied to selected and
        // onClick, then the offsets 14 and 8.
        val backed = androidx.compose.foundation.a_2.b(emptyModifier, surface, AppShapes.chipShape(composerImpl))
        val padded = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.f(
                k0.g_2.c(
                    backed,
                    WindowDpHelper.borderWidth(composerImpl),
                    outlineColor,
                    AppShapes.chipShape(composerImpl),
                ),
                selected,
                onClick,
                6,
            ),
            14,
            8,
        )
        // The box measure policy is remembered with center alignment, so the text is centered
        // inside the padded chip.
        val alignment = Alignment.Center
        composerImpl.startReplaceGroup(733328855)
        val measurePolicy = BoxMeasure.rememberBoxMeasurePolicy(alignment, false, composerImpl)
        composerImpl.startReplaceGroup(-1323940314)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.implicitConstraints()
        val factory = r0.i.b
        val content = p0.W_2.i(padded)
        // Emits the box layout node
        composerImpl.startReusableNode()
        // A new layout node is created only on first composition; on recomposition the existing
        // node is reused.
        if (composerImpl.isComposing) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        // The measure policy and the composer's implicit constraints are written into the node
        // every pass. Updater.set only applies a value when it differs from the stored one.
        Updater.set(composerImpl, r0.i.e, measurePolicy)
        Updater.set(composerImpl, r0.i.d, localMap)
        val setKeyHash = r0.i.f
        // The compound key hash is written only on first composition or when the remembered value
        // no longer matches it.
        if (composerImpl.isComposing || composerImpl.rememberedValue() != keyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
        // The text slot's change bits (dirty and 0xe) are forwarded, so the text call can skip
        // work when the label string has not changed.
        TextKt.text(
            text, null, textColor, HashCombiner.labelStyle(AppTypography, composerImpl), null, FontWeights.medium,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, (dirty and 0xe) or 0x30000, 0, 131026,
        )
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    // endRestartGroup returns null when no restart scope is needed. Otherwise the block is given
    // the original arguments and flags, so a later recomposition re-invokes the card with them.
    val result = composerImpl.endRestartGroup()
    if (result != null) {
        result.block = ForwardingLambda(text, selected, onClick, flags, 2)
    }
}

/**
 * Checks the first um entries of elements and throws a NullPointerException naming the first null
 * index. With um of zero or less nothing is checked, and um larger than the array size ends in an
 * index-out-of-bounds error.
 */
fun requireNonNullElements(elements: Array<Any?>, um: Int) {
    for (index in 0 until um) {
        if (elements[index] == null) {
            // The capacity is the digit count of index plus the 9 characters of "at index ". For
            // index 12 that gives 2 + 9 = 11, exactly fitting "at index 12".
            val capacity = index.toString().length + 9
            val message = StringBuilder(capacity).append("at index ").append(index).toString()
            throw NullPointerException(message)
        }
    }
}

/**
 * Shows a Question-type alert dialog whose body is a composable lambda capturing most of the
 * arguments. dismissButton serves both as the dismiss request and as the single button's action.
 * The twelve parameters need two mask words: cloudSubtitle covers the first ten and messageFlags
 * the last two.
 */
fun QuestionDialog(
    notice: Confirmation,
    onDismissButton: ScanStateHandler,
    switchButton: ScanStateHandler,
    dismissButton: ActionInvoker,
    onConfirm: ContentState,
    state7: BaseScan,
    notifications: Int,
    txFailed: Int,
    dialogVisible: Boolean,
    deleteAccount: DispatchingFunctionAdapter,
    onDeleteRequest: InputState,
    onLinkBank: ClickHandler,
    arguments: Composer?,
    cloudSubtitle: Int,
    messageFlags: Int,
) {
    val composerImpl = arguments as ComposerImpl
    composerImpl.startRestartGroup(-566922654)
    // Records which arguments changed so the group can be skipped
    var dirty: Int
    // Each parameter gets a 3-bit slot, shifted left by 3 per position. The tenth slot sits at
    // 0x70000000, which fills the first mask word.
    if (cloudSubtitle and 0xe == 0) {
        dirty = (if (composerImpl.changed(notice)) 4 else 2) or cloudSubtitle
    } else {
        dirty = cloudSubtitle
    }
    if (cloudSubtitle and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismissButton)) 32 else 16)
    }
    if (cloudSubtitle and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(switchButton)) 256 else 128)
    }
    if (cloudSubtitle and 0x1c00 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(dismissButton)) 2048 else 1024)
    }
    if (cloudSubtitle and 0xe000 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onConfirm)) 16384 else 8192)
    }
    if (cloudSubtitle and 0x70000 == 0) {
        dirty = dirty or (if (composerImpl.changed(state7)) 131072 else 65536)
    }
    if (cloudSubtitle and 0x380000 == 0) {
        dirty = dirty or (if (composerImpl.changed(notifications)) 1048576 else 524288)
    }
    if (cloudSubtitle and 0x1c00000 == 0) {
        dirty = dirty or (if (composerImpl.changed(txFailed)) 8388608 else 4194304)
    }
    if (cloudSubtitle and 0xe000000 == 0) {
        dirty = dirty or (if (composerImpl.changed(dialogVisible)) 67108864 else 33554432)
    }
    if (cloudSubtitle and 0x70000000 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(deleteAccount)) 536870912 else 268435456)
    }
    // The second mask word restarts at the low slots for onDeleteRequest and onLinkBank, following
    // the same 4/2 and 32/16 changed or unchanged pattern.
    var dirty1: Int
    if (messageFlags and 0xe == 0) {
        dirty1 = messageFlags or (if (composerImpl.changedInstance(onDeleteRequest)) 4 else 2)
    } else {
        dirty1 = messageFlags
    }
    if (messageFlags and 0x70 == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(onLinkBank)) 32 else 16)
    }
    // 306783378 is the sum of the unchanged value of all ten slots (2, 16, 128 and so on up to
    // 268435456), and 18 is 2 + 16 for the two slots in dirty1. Any changed argument breaks either
    // equality and forces recomposition.
    if (dirty and 0x5b6db6db == 306783378 && dirty1 and 0x5b == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The shift moves dismissButton's bits from slot 0x1c00 down to 0x380, the third slot of
        // AlertDialog, matching dismissButton's position as its third argument.
        Dialogs.AlertDialog(
            DialogType.Question,
            k0.g_2.o(composerImpl, 2131690775),
            dismissButton,
            null,
            GmsDialogAction(k0.g_2.o(composerImpl, 2131689933), dismissButton, null, false, 12),
            null,
            false,
            false,
            ComposableLambdas.composableLambda(
                composerImpl,
                173120394,
                DevToolsScreenContent(
                    notice, txFailed, switchButton, notifications, onDismissButton, state7, onConfirm, onLinkBank,
                    onDeleteRequest, dialogVisible, deleteAccount,
                ),
            ),
            composerImpl,
            ((dirty shr 3) and 0x380) or 0x6000006,
            232,
        )
    }
    // The restart block receives all twelve arguments plus both raw flag words, not the computed
    // dirty masks.
    val result = composerImpl.endRestartGroup()
    if (result != null) {
        result.block = DialogRestartLambda(
            notice, onDismissButton, switchButton, dismissButton, onConfirm, state7, notifications, txFailed,
            dialogVisible, deleteAccount, onDeleteRequest, onLinkBank, cloudSubtitle, messageFlags,
        )
    }
}

/**
 * Builds a Binding from the SyncState behind valueType. The reversed flag is true only when
 * status() returns 1, and it is passed to both pickOffset calls and stored in the Binding. A state
 * that is not a SyncState makes the cast throw a ClassCastException.
 */
fun createPanelState(valueType: Mover, transform: IndexedLongSource): Binding {
    val property = valueType.state as SyncState
    val reversed: Boolean =
        if (property.status() == 1) {
            true
        } else {
            false
        }
    // The two offsets differ only in the third pickOffset argument, true for the first Binding
    // field and false for the second, so their order in the Binding matters.
    return Binding(
        pickOffset(property, reversed, true, transform),
        pickOffset(property, reversed, false, transform),
        reversed,
    )
}

/**
 * Asks the user to confirm destroying a listing, with the listing's display title highlighted
 * inside the message. The Destroy action calls context, while both the dismiss request and the
 * Dismiss button call track.
 */
fun DestroyConfirmDialog(
    listing: UserListing,
    context: DestroyCallback,
    track: () -> Unit,
    flags: Composer?,
    inner: Int,
) {
    val composerImpl = flags as ComposerImpl
    composerImpl.startRestartGroup(218355449)
    // Records which arguments changed so the group can be skipped
    var dirty: Int
    if (inner and 0xe == 0) {
        dirty = (if (composerImpl.changed(listing)) 4 else 2) or inner
    } else {
        dirty = inner
    }
    if (inner and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(context)) 32 else 16)
    }
    if (inner and 0x380 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(track)) 256 else 128)
    }
    if (dirty and 0x2db == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The loaded format string is filled with the display title, then split around the title
        // so that only the title part can be styled.
        val format = k0.g_2.o(composerImpl, 2131690295)
        val title = getDisplayTitle(listing)
        val formatted = String.format(format, title)
        // textBefore and textAfter take the formatted sentence and the title, and the pieces are
        // appended in order: before, title, after.
        val before = AddressFormatKt.textBefore(formatted, title)
        val after = AddressFormatKt.textAfter(formatted, title, formatted)
        composerImpl.startReplaceGroup(1608246700)
        // The title is drawn highlighted inside the formatted sentence
        val builder = AnnotatedBuilder()
        builder.append(before)
        val highlight = AppColors.highlight(composerImpl)
        val weight = FontWeights.medium
        val styleIndex = builder.pushStyle(
            ItemModel(highlight, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530),
        )
        // The finally block pops the style even if appending fails, so the builder's style stack
        // stays balanced for the append of the trailing text.
        try {
            builder.append(title)
        } finally {
            builder.pop(styleIndex)
        }
        builder.append(after)
        val annotated = builder.toAnnotatedString()
        composerImpl.endReplaceGroup()
        val dialogType = DialogType.ConfirmNeutral
        val dialogTitle = k0.g_2.o(composerImpl, 2131690296)
        val destroyText = k0.g_2.o(composerImpl, 2131690280)
        val destroyType = ActionType.Destroy
        // GmsDialogAction pairs a label, a callback and an action type. Only the destroy action
        // receives context.
        val destroyAction = GmsDialogAction(destroyText, context, destroyType, false, 8)
        val dismissText = k0.g_2.o(composerImpl, 2131689961)
        val dismissType = ActionType.Dismiss
        // The mask keeps only track's slot (0x380), which matches track's third-argument position
        // in AlertDialog.
        Dialogs.AlertDialog(
            dialogType,
            dialogTitle,
            track,
            null,
            destroyAction,
            GmsDialogAction(dismissText, track, dismissType, false, 8),
            false,
            false,
            ComposableLambdas.composableLambda(composerImpl, -1221677871, AnnotatedTextContent(annotated, 3)),
            composerImpl,
            (dirty and 0x380) or 0x6000006,
            200,
        )
    }
    val result = composerImpl.endRestartGroup()
    if (result != null) {
        result.block = ListingDialogRestarter(listing, context, track, inner, 17)
    }
}

/**
 * Creates a synthetic stack frame whose class name is "_COROUTINE." followed by state and whose
 * method name is "_", borrowing the file name and line number of the exception's first frame.
 */
fun createCoroutineStackFrame(state: String, element: Exception): StackTraceElement {
    // An exception with an empty stack trace makes this index throw.
    val path = element.stackTrace[0]
    return StackTraceElement("_COROUTINE.".plus(state), "_", path.fileName, path.lineNumber)
}

/**
 * Shows an outcome dialog for a delist flow. The title and message are chosen by the concrete
 * DelistState subtype, and the same onDelistClick callback serves as both the dismiss request and
 * the Dismiss button.
 */
fun ResultDialog(
    isSubmitting: DelistState,
    onDelistClick: DialogCallbackReference,
    arguments: Composer?,
    styles: Int,
) {
    val composerImpl = arguments as ComposerImpl
    composerImpl.startRestartGroup(352494565)
    // Records which arguments changed so the group can be skipped
    var dirty: Int
    if (styles and 0xe == 0) {
        dirty = (if (composerImpl.changed(isSubmitting)) 4 else 2) or styles
    } else {
        dirty = styles
    }
    if (styles and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDelistClick)) 32 else 16)
    }
    if (dirty and 0x5b == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The ThemeState is read from the composition local here and passed to the dialog body
        // along with the message and detail.
        val safeAreaInsets = composerImpl.consume(ThemeKeys.localHandler) as ThemeState
        // FallbackSingleton is the idle case: it gets an empty title and, by falling through every
        // message branch, an empty message too.
        val isIdle = isSubmitting is FallbackSingleton
        var message = ""
        val title: String
        if (isIdle) {
            composerImpl.startReplaceGroup(1538961948)
            composerImpl.endReplaceGroup()
            title = ""
        } else {
            val groupKey: Int
            val resId: Int
            // Each known subtype picks its own group key and text id. A type outside the five
            // handled here throws through Helpers.unexpectedState instead of showing a dialog.
            if (isSubmitting is SubmittingState9) {
                groupKey = -1890018648
                resId = 2131690815
            } else if (isSubmitting is Submitted3) {
                groupKey = -1890018536
                resId = 2131690032
            } else if (isSubmitting is Confirming4) {
                groupKey = -1890018422
                resId = 2131690816
            } else if (isSubmitting is DelistedItem) {
                groupKey = -1890018309
                resId = 2131690824
            } else {
                if (isSubmitting !is ScanError) {
                    throw Helpers.unexpectedState(-1890159898, composerImpl, false)
                }
                groupKey = -1890018194
                resId = 2131690821
            }
            title = HashCombiner.stringResource(composerImpl, groupKey, resId, composerImpl, false)
        }
        // detail is only taken from Submitted3, Confirming4 and DelistedItem; every other state
        // passes null to the body.
        val descriptive = isSubmitting is Submitted3
        val detail = if (descriptive) {
            (isSubmitting as Submitted3).detail
        } else if (isSubmitting is Confirming4) {
            isSubmitting.detail
        } else if (isSubmitting is DelistedItem) {
            isSubmitting.detail
        } else {
            null
        }
        // SubmittingState9 keeps the empty message. Submitted3, Confirming4 and DelistedItem load
        // fixed texts, ScanError shows its own message, and any other state stays empty.
        if (isSubmitting is SubmittingState9) {
            composerImpl.startReplaceGroup(1538992235)
            composerImpl.endReplaceGroup()
        } else {
            if (descriptive) {
                message = HashCombiner.stringResource(composerImpl, -1890017671, 2131690813, composerImpl, false)
            } else if (isSubmitting is Confirming4) {
                message = HashCombiner.stringResource(composerImpl, -1890017556, 2131690814, composerImpl, false)
            } else if (isSubmitting !is DelistedItem) {
                if (isSubmitting is ScanError) {
                    composerImpl.startReplaceGroup(-1890017324)
                    composerImpl.endReplaceGroup()
                    message = isSubmitting.message
                } else {
                    composerImpl.startReplaceGroup(1539005844)
                    composerImpl.endReplaceGroup()
                }
            } else {
                message = HashCombiner.stringResource(composerImpl, -1890017443, 2131690811, composerImpl, false)
            }
        }
        // ScanError is the only state shown with the Error dialog type; every other state, idle
        // included, uses Success.
        Dialogs.AlertDialog(
            if (isSubmitting is ScanError) DialogType.Error else DialogType.Success,
            title,
            onDelistClick,
            null,
            GmsDialogAction(
                k0.g_2.o(composerImpl, 2131689936),
                onDelistClick,
                ActionType.Dismiss,
                false,
                8,
            ),
            null,
            false,
            false,
            ComposableLambdas.composableLambda(
                composerImpl,
                2130926861,
                SchemeLabelLambda(message, detail, safeAreaInsets, 0),
            ),
            composerImpl,
            ((dirty shl 3) and 0x380) or 0x6000000,
            232,
        )
    }
    // The restart block captures the raw styles flags together with both arguments.
    val result = composerImpl.endRestartGroup()
    if (result != null) {
        result.block = DelistStateCallback(styles, 21, isSubmitting, onDelistClick)
    }
}

/**
 * Draws a small round badge for a count of kind. The value 0 maps to the empty style, anything
 * above 5 to the many style, and every other value, negatives included, to ActiveState(kind). For
 * example, kind 3 gives an attention color at 20% alpha with the text "3" formatted into a label,
 * while kind 7 gives an alert color at 30% alpha.
 */
fun ProgressIndicator(
    kind: Int,
    animate: CollectionRefreshAction,
    modifier: Modifier,
    arguments: Composer?,
    flags: Int,
) {
    val composerImpl = arguments as ComposerImpl
    composerImpl.startRestartGroup(1727532708)
    // Records which arguments changed so the group can be skipped
    var dirty: Int
    if (flags and 0xe == 0) {
        dirty = (if (composerImpl.changed(kind)) 4 else 2) or flags
    } else {
        dirty = flags
    }
    if (flags and 0x70 == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(animate)) 32 else 16)
    }
    // The modifier slot's bits are merged inline into the skip test, so with 146 = 2 + 16 + 128
    // the badge skips only when kind, animate and modifier are all unchanged.
    if ((if (flags and 0x380 == 0) dirty or (if (composerImpl.changed(modifier)) 256 else 128) else dirty) and 0x2db == 146 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        val empty = StatusSingletons.empty
        val many = StatusSingletons.many
        val state: AppHelpers
        if (kind == 0) {
            state = empty
        } else if (kind > 5) {
            state = many
        } else {
            state = ActiveState(kind)
        }
        val background: Long
        // Empty and many are matched by equality with the shared singletons. Any other
        // non-ActiveState value throws in each of the three style lookups.
        if (state == empty) {
            composerImpl.startReplaceGroup(469775173)
            background = AppColors.surface(composerImpl)
            composerImpl.endReplaceGroup()
        } else if (state is ActiveState) {
            composerImpl.startReplaceGroup(469775254)
            background = ComposeColors.withAlpha(AppColors.attention(composerImpl), 0.2f)
            composerImpl.endReplaceGroup()
        } else {
            if (state != many) {
                throw Helpers.unexpectedState(469572391, composerImpl, false)
            }
            composerImpl.startReplaceGroup(469775339)
            background = ComposeColors.withAlpha(AppColors.alert(composerImpl), 0.3f)
            composerImpl.endReplaceGroup()
        }
        val textColor: Long
        if (state == empty) {
            composerImpl.startReplaceGroup(469775463)
            textColor = ComposeColors.withAlpha(AppColors.subtle(composerImpl), 0.5f)
            composerImpl.endReplaceGroup()
        } else if (state is ActiveState) {
            composerImpl.startReplaceGroup(469775538)
            textColor = AppColors.attention(composerImpl)
            composerImpl.endReplaceGroup()
        } else {
            if (state != many) {
                throw Helpers.unexpectedState(469572391, composerImpl, false)
            }
            composerImpl.startReplaceGroup(469775607)
            textColor = HashCombiner.accentColor(AppColors, composerImpl, false)
        }
        // Only the ActiveState badge appends a modifier built with animate. The empty and many
        // badges append EmptyModifier, so animate has no effect on them.
        val isActive = state is ActiveState
        val borderColor: Long
        if (isActive) {
            composerImpl.startReplaceGroup(469775710)
            borderColor = AppColors.attention(composerImpl)
            composerImpl.endReplaceGroup()
        } else if (state == many) {
            composerImpl.startReplaceGroup(469775779)
            borderColor = HashCombiner.accentColor(AppColors, composerImpl, false)
        } else {
            composerImpl.startReplaceGroup(469775845)
            borderColor = HashCombiner.outlineColor(AppColors, composerImpl, false)
        }
        // Only the active label is formatted with an argument, the count from ActiveState. The
        // empty and many labels are fixed texts.
        val label: String
        if (state == empty) {
            label = HashCombiner.stringResource(composerImpl, 469775939, 2131690306, composerImpl, false)
        } else if (isActive) {
            composerImpl.startReplaceGroup(469776020)
            label = k0.g_2.n(
                2131690307,
                arrayOf<Any?>((state as ActiveState).count),
                composerImpl,
            )
            composerImpl.endReplaceGroup()
        } else {
            if (state != many) {
                throw Helpers.unexpectedState(469572391, composerImpl, false)
            }
            label = HashCombiner.stringResource(composerImpl, 469776128, 2131690316, composerImpl, false)
        }
        val shape = AppShapes.badgeShape(composerImpl)
        // The caller's modifier is taken first, then clipped to the badge shape, backed with the
        // background color and bordered in borderColor, so the caller's own modifiers apply before
        // these.
        val backed = androidx.compose.foundation.a_2.b(
            AppHelpers.clip(androidx.compose.foundation.layout.c_2.f(modifier, 32), shape),
            background,
            shape,
        )
        val bordered = k0.g_2.c(backed, WindowDpHelper.borderWidth(composerImpl), borderColor, shape)
        val emptyModifier: Modifier = EmptyModifier.instance
        val combined = bordered.then(
            if (isActive) androidx.compose.foundation.a_2.f(emptyModifier, false, animate, 7) else emptyModifier,
        )
        val alignment = Alignment.Center
        // The box node setup matches MessageCard: a centered measure policy, a reused node after
        // first composition, and a key hash written only when missing or changed.
        composerImpl.startReplaceGroup(733328855)
        val measurePolicy = BoxMeasure.rememberBoxMeasurePolicy(alignment, false, composerImpl)
        composerImpl.startReplaceGroup(-1323940314)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.implicitConstraints()
        val factory = r0.i.b
        val content = p0.W_2.i(combined)
        // Emits the box layout node
        composerImpl.startReusableNode()
        if (composerImpl.isComposing) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, r0.i.e, measurePolicy)
        Updater.set(composerImpl, r0.i.d, localMap)
        val setKeyHash = r0.i.f
        if (composerImpl.isComposing || composerImpl.rememberedValue() != keyHash) {
            org.bouncycastle.jcajce.provider.symmetric.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
        }
        org.bouncycastle.jcajce.provider.symmetric.a_2.r(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
        TextKt.text(
            label, null, textColor, HashCombiner.captionStyle(AppTypography, composerImpl), null, FontWeights.medium,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196608, 0, 131026,
        )
        org.bouncycastle.jcajce.provider.symmetric.a_2.u(composerImpl, false, true, false, false)
    }
    // The restart block receives the raw flags with the original kind, animate and modifier, so a
    // restart recomputes the state from kind.
    val result = composerImpl.endRestartGroup()
    if (result != null) {
        result.block = BadgeRestarter(kind, animate, modifier, flags)
    }
}
