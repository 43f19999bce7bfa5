/*
 * Runs one of seven side effects, chosen by type, from four untyped slots whose meaning changes
 * with each branch. Each branch casts the slots to the types it needs, so a slot holding the wrong
 * type or null makes that branch throw. The branches cover forwarding a list and an event to
 * callbacks, setting the window bar colors, updating a dialog, launching another app or a link,
 * starting tournament loads in the view model scope, and updating an infinite transition's values.
 * The file-level suppression lets the code reach members that Kotlin visibility would otherwise
 * hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import app.animation.TrackedItemHandler
import app.lambdas.CallbackLambda
import app.market.UserEvent
import app.theme.ThemeConfig
import app.theme.ThemeMode
import tournament.TournamentWindow2
import app.ui2.ExternalLink
import app.ui2.GmsStrategyViewModel
import app.ui2.LoadTournamentTask
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.InviteProject
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope

// One class for several no-argument actions; type selects which one runs.
class SideEffectAction(
        val first: Any?,
        val second: Any?,
        val third: Any?,
        val fourth: Any?,
        val type: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (type) {
            // Type 0 invokes the callback only for a non-empty list, but the handler always
            // receives the event, even when the list is empty.
            0 ->
                (first as List<*>).let { updatedItems ->
                    if (updatedItems.isNotEmpty()) {
                        (second as CallbackLambda).invoke(updatedItems)
                    }
                    (third as TrackedItemHandler).invoke(fourth as UserEvent)
                }
            1 ->
                (first as View).let { view ->
                    ((view.context as? Activity)?.window)?.let { window ->
                        // The bars follow the theme while a value is set and are cleared otherwise
                        val currentValue: String? = (second as MutableState<String?>).value
                        if (currentValue != null) {
                            val isTransparent = (third as MutableState<Boolean>).value
                            val theme = fourth as MutableState<ThemeConfig>
                            // With transparency on, the status bar gets 0, while the navigation
                            // bar takes the theme background color in either case.
                            window.statusBarColor =
                                if (isTransparent) 0
                                else theme.value.colors.background.toArgb()
                            window.navigationBarColor = theme.value.colors.background.toArgb()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                b1.n_2(view).b = view
                            }
                            // The controller comes from b1.h0_2 on API 30 and above, and from
                            // b1.g0_2 below that level.
                            val windowInsetsController: O1.u_2 =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    b1.h0_2(window)
                                } else {
                                    b1.g0_2(window)
                                }
                            // Both controller calls receive true only for ThemeMode.LIGHT; every
                            // other mode passes false.
                            val isLightMode = theme.value.mode == ThemeMode.LIGHT
                            windowInsetsController.n0(isLightMode)
                            windowInsetsController.m0(isLightMode)
                        } else {
                            window.statusBarColor = 0
                            window.navigationBarColor = 0
                        }
                    }
                }
            // Type 2 hands a new lambda, properties and layout direction to the existing
            // DialogWrapper instead of building a new one.
            2 -> (first as DialogWrapper).updateParameters(second as () -> Unit, third as DialogProperties, fourth as LayoutDirection)
            3 ->
                (first as Context).let { context ->
                    // Opens the installed app; if that is not possible the link is shown instead
                    val intent: Intent? =
                            try {
                                // getLaunchIntentForPackage returns null when the package has no
                                // launch intent, and any exception is also turned into null, so
                                // both cases end in the link fallback.
                                context.packageManager.getLaunchIntentForPackage(
                                    second as String,
                                )
                            } catch (e: Exception) {
                                null
                            }
                    val launched =
                            intent != null &&
                                    try {
                                        // FLAG_ACTIVITY_NEW_TASK is added because the context need
                                        // not be an Activity; an exception here counts as not
                                        // launched.
                                        context.startActivity(
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                        )
                                        true
                                    } catch (e: Exception) {
                                        false
                                    }
                    // On fallback, the link state is replaced with a new ExternalLink that carries
                    // third as its second value.
                    if (!launched) {
                        (fourth as MutableState<ExternalLink?>).value =
                                ExternalLink("Wik", third as String)
                    }
                }
            4 ->
                (second as MutableState<Set<Number>>).let { state ->
                    state.value.forEach {
                        // Type 4 starts one coroutine per id in the set, so a set of 3 and 7
                        // launches two LoadTournamentTask runs; toLong turns a stored 7.0 into 7.
                        val id = it.toLong()
                        val fromWindow = (third as MutableState<TournamentWindow2>).value
                        val viewModel = first as GmsStrategyViewModel
                        viewModel.viewModelScope.launch {
                            LoadTournamentTask(viewModel, id, fromWindow).run()
                        }
                    }
                    // The set is cleared and fourth is set to false right after the launches,
                    // without waiting for the tasks, so the same ids are not launched again by a
                    // later invoke.
                    state.value = emptySet()
                    (fourth as MutableState<Boolean>).value = false
                }
            5 ->
                (second as InviteProject).let {
                    val context = first as Context
                    try {
                        // The id callback runs only if startActivity returns without an exception;
                        // a failed start shows a short toast instead, and fourth is invoked after
                        // either outcome.
                        context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(it.link)),
                        )
                        (third as (String) -> Unit).invoke(it.id)
                    } catch (e: Exception) {
                        Toast.makeText(context, context.getString(2131690881), Toast.LENGTH_SHORT)
                            .show()
                    }
                    (fourth as () -> Unit).let { it() }
                }

            else ->
                    (second as InfiniteTransition.TransitionAnimationState<Any?, *>).let { animationState ->
                        // Restarts the animation when the initial or target value changed
                        if (first!! != animationState.initialValue || third!! != animationState.targetValue) {
                            // The values are replaced only when first or third differs from the
                            // current ones. Equal values leave the current state untouched. Both
                            // first and third must be non-null, or the check throws.
                            animationState.updateValues(first, third, fourth as AnimationSpec<Any?>)
                        }
                    }
        }
    }
}
