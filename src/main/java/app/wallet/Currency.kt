package app.wallet

/** The SOL/SKR pick under the name the wallet-side callbacks use (SelectionCallback kinds 1 and 2). */
typealias Currency = app.ui2.Currency
