/*
 * Supplies a themed single-line button, a countdown formatter, a step-label chooser, a
 * window-backed dialog and a host that shows dialog back-stack entries, plus float-packing, lazy
 * and minimum helpers. The host g filters the navigator's back stack and hands each visible entry
 * to f, which builds one DialogWrapper per view and density, shows it while in composition, and
 * dismisses and disposes it on leaving. An entry's transition is completed when its content leaves
 * composition, or by a launched effect for in-transition entries that are neither on the stack nor
 * composed. The file-level suppression lets this code reference members that would otherwise not
 * be visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppBorders
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens
import androidx.compose.ui.text.font.FontWeight

/**
 * All three colors switch together on isEnabled, and clipping comes before background and border
 * so both stay inside the same shape; the label never wraps and is clipped, not ellipsized, when
 * too long.
 */
@Composable
fun e(text: String, isEnabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val bgColor = if (isEnabled) AppColors.getTextPrimary() else AppColors.textPrimaryDisabled()
    val textColor = if (isEnabled) AppColors.textSecondary() else AppColors.textSecondaryDisabled()
    val borderColor = if (isEnabled) AppColors.accent() else AppColors.accentDisabled()
    val shape = AppShapes.shape()
    Box(
        modifier = modifier
            .clip(shape)
            .background(bgColor, shape)
            .border(AppBorders.borderWidth(), borderColor, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = ThemeDimens.textSize.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Seconds are dropped once a day is reached; for example 3,725,000 ms gives 3725 s, so days 0,
 * hours 1, minutes 2, seconds 5, giving "1h 02m 05s".
 */
fun e0(endMillis: Long, nowMillis: Long): String {
    val diff = endMillis - nowMillis
    // An end time equal to or before now yields the fixed zero text rather than negative parts.
    if (diff <= 0) return "0m 00s"

    val seconds = diff / 1000
    val days = seconds / 86400
    val hours = seconds % 86400 / 3600
    // Taking the remainder by 3600 works whether or not days are present, because a day is a whole
    // number of hours.
    val minutes = seconds % 3600 / 60
    val remainingSeconds = seconds % 60

    return if (days > 0) {
        String.format("%dd %dh %02dm", days, hours, minutes)
    } else if (hours > 0) {
        String.format("%dh %02dm %02ds", hours, minutes, remainingSeconds)
    } else {
        String.format("%dm %02ds", minutes, remainingSeconds)
    }
}

/**
 * Shows content in a separate dialog window bound to the caller's composition, so the content
 * keeps the caller's composition context.
 */
@Composable
fun f(onDismissRequest: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // The wrapper is built once, so it reads content through this state to run the newest lambda
    // without being rebuilt.
    val contentState = rememberUpdatedState(content)
    // A saveable random id keeps the same dialog identity when the state is saved and restored.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // Only a new view or density rebuilds the wrapper; changed callbacks, properties or layout
    // direction reach it through the SideEffect below after each successful composition.
    val wrapper = remember(view, density) {
        DialogWrapper(onDismissRequest, properties, view, layoutDirection, density, dialogId).apply {
            setContent(parentComposition) {
                contentState.value()
            }
        }
    }
    // Shown when the wrapper enters composition; on leaving, it is dismissed before its
    // composition is disposed.
    DisposableEffect(wrapper) {
        wrapper.show()
        onDispose {
            wrapper.dismiss()
            wrapper.disposeComposition()
        }
    }
    SideEffect {
        wrapper.updateParameters(onDismissRequest, properties, layoutDirection)
    }
}

/**
 * With 5 steps, position 5 gives the last-step text, 4 the penultimate text and 3 the numbered
 * text; a non-positive total or isFinal always gives the numbered text.
 */
@Composable
fun f0(position: Int, totalSteps: Int, isFinal: Boolean = false): String {
    return when {
        totalSteps <= 0 -> stringResource(R.string.step_format, position)
        isFinal -> stringResource(R.string.step_format, position)
        position == totalSteps -> stringResource(R.string.step_last_format)
        position != totalSteps - 1 -> stringResource(R.string.step_format, position)
        else -> stringResource(R.string.step_penultimate)
    }
}

@Composable
fun g(dialogNavigator: DialogNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val stack by dialogNavigator.backStack.collectAsState()
    val showSystemDialogs = LocalInspectionMode.current
    // Rebuilt whenever the stack changes, keeping only entries at least STARTED, or every entry
    // when running in inspection mode.
    val visualOverlays = remember(stack) {
        mutableStateListOf<NavBackStackEntry>().also { list ->
            list.addAll(stack.filter {
                showSystemDialogs || it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            })
        }
    }
    p(visualOverlays, stack)

    val activeDialogs by dialogNavigator.transitionInProgress.collectAsState()
    // Holds entries whose dialog content is currently composed, so the effect below does not
    // complete them twice.
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }

    visualOverlays.forEach { entry ->
        val dialogDestination = entry.destination as DialogNavigator.Destination

        f(
            onDismissRequest = { dialogNavigator.dismiss(entry) },
            properties = dialogDestination.dialogProperties
        ) {
            // Registers the entry while its content is composed; on leaving, it completes the
            // transition before removing the entry.
            DisposableEffect(entry) {
                dialogsToDispose.add(entry)
                onDispose {
                    dialogNavigator.onTransitionComplete(entry)
                    dialogsToDispose.remove(entry)
                }
            }
            entry.LocalOwnersProvider(saveableStateHolder) {
                dialogDestination.content(entry)
            }
        }
    }
    // The list instance is stable, so this reruns when the in-transition set changes and completes
    // entries that left the stack without composed content.
    LaunchedEffect(activeDialogs, dialogsToDispose) {
        activeDialogs.forEach { entry ->
            if (!dialogNavigator.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
                dialogNavigator.onTransitionComplete(entry)
            }
        }
    }
}

// Uses the intercepted continuation when this is a ContinuationImpl.
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.g0(): Continuation<T> =
    ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>

// Packs two floats into one Long, the first in the high 32 bits.
fun h(x: Float, y: Float): Long {
    // Raw bits keep the exact float pattern; masking y stops sign extension of a negative value
    // from overwriting x in the high half.
    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    return packed
}

// True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
fun h0(b: Byte): Boolean = b > -65

// Packs two floats into one Long, the first in the high 32 bits.
fun i(x: Float, y: Float): Long {
    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    return packed
}

/**
 * No synchronization, so this is for values only touched from one thread.
 */
fun <T> i0(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}

/**
 * Uses the default synchronized mode, so the initializer runs at most once even when threads race.
 */
fun <T> j0(initializer: () -> T): Lazy<T> {
    return lazy(initializer)
}

/**
 * With no extra values the result is a; minOf returns NaN if any argument is NaN.
 */
fun k0(a: Float, vararg b: Float): Float {
    var min = a
    for (next in b) {
        min = minOf(min, next)
    }
    return min
}

// Reads the focus owner of the view that hosts this node.
fun l0(node: a0.n_2): E.K_2 = ((r0.f_2.y(node) as s0.t_2).focusOwner as a0.e_2).c
