package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

/** The SOL price in USD ([PairingsViewModel.usdValue]) under the name RateFetcher writes it by. */
internal val PairingsViewModel.selectedPairingState: MutableStateFlow<Double?> get() = usdValue

/** The view model's preferences under the name RateFetcher saves the rate through. */
internal val PairingsViewModel.appPreferences: EncryptedStateStore get() = preferences
