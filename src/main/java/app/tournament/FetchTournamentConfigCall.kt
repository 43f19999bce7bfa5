package app.tournament

import api.FetchTournamentConfigLambda

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope

/** Runs the config fetch as a suspend call: a [FeeConfig], or a [TokenSwapError] when it failed. */
internal suspend operator fun FetchTournamentConfigLambda.invoke(): Any? =
    coroutineScope { suspendCoroutineUninterceptedOrReturn { cont -> invoke(this, cont) } }
