/*
 * Draws the sign-in screen shown outside a session: a centred column with the app name, an error
 * line only while authUiState is ErrorState, and one button. In the error state that button calls
 * onRetry, otherwise onConnect.
 */
package app.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.BaseIdle
import app.ui2.ErrorState
import xyz.elmetor.gibmemestrategist.R

/** Outside a session: the app's name, the sign-in's error if it failed, and the button that connects a wallet. */
@Composable
fun AuthStatus(authUiState: BaseIdle, onConnect: () -> Unit, onRetry: () -> Unit, modifier: Modifier) {
    // spacedBy with CenterVertically keeps 16dp gaps between the items and centres the whole group
    // inside the 24dp padding.
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name))
        if (authUiState is ErrorState) Text(stringResource(R.string.wallet_error_connect_failed))
        // The label is the same in both states; only the callback changes with the error state.
        Button(onClick = if (authUiState is ErrorState) onRetry else onConnect) { Text(stringResource(R.string.connect_wallet)) }
    }
}
