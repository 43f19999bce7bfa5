package app.ui2

/** The swap view model under the name LoadBalanceJob reads its kept SOL balance through ([SwapViewModel.store], [SwapViewModel.balance]). */
typealias BalanceHolder = SwapViewModel
