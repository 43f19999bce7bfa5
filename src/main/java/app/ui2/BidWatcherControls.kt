package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.routeViewModel
import app.market.UserBid
import app.actions.SwitchLambda
import app.ui.BidComposables
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * On the tools route: a watcher control on each of my bids (its tickers to watch, the interval in minutes, on/off)
 * and the watcher's messages, on the watcher view model (binding 18).
 */
@Composable
internal fun BidWatcherControls(bids: List<UserBid>, viewModel: TierWatcherViewModel = routeViewModel()) {
    val watchers by viewModel.watcherState.collectAsState()
    val messages by viewModel.messages.collectAsState()
    LaunchedEffect(Unit) { viewModel.refresh() }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.watcher_title), color = ThemeColors.text())
        bids.forEach { bid ->
            val config = watchers[bid.bidStatePda]
            var selected by remember(bid.bidStatePda, config) { mutableStateOf(config?.selectedTickers?.toSet() ?: bid.tickers.toSet()) }
            var interval by remember(bid.bidStatePda, config) { mutableStateOf((config?.intervalMinutes ?: 15).toString()) }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                bid.tickers.forEach { ticker ->
                    Text(ticker, Modifier.clickable { selected = if (ticker in selected) selected - ticker else selected + ticker },
                        color = if (ticker in selected) ThemeColors.accent() else ThemeColors.textMuted())
                }
                BasicTextField(interval, { interval = it.filter(Char::isDigit) }, Modifier.weight(1f),
                    textStyle = TextStyle(color = ThemeColors.text(), fontSize = 14.sp), singleLine = true)
                val on = config?.enabled == true
                Text(stringResource(if (on) R.string.watcher_stop else R.string.watcher_start),
                    Modifier.border(1.dp, ThemeColors.accent(), RoundedCornerShape(10.dp)).clickable {
                        if (on) viewModel.unwatch(bid.bidStatePda)
                        else viewModel.watch(bid.bidStatePda, bid.tickers.filter { it in selected }, interval.toIntOrNull() ?: 15)
                    }.padding(10.dp, 5.dp), color = ThemeColors.accent())
            }
            if (config != null) {
                Text(stringResource(R.string.watcher_on, config.selectedTickers.joinToString(" + "), config.intervalMinutes), color = ThemeColors.textMuted(), fontSize = 13.sp)
            }
        }
        // The first commit's status row for each message; a tap marks it read (SwitchLambda kind 11).
        messages.forEach { message -> BidComposables.showBidStatus(message, SwitchLambda(11, viewModel::markRead, message)) }
    }
}
