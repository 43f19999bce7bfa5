package app.ui2

/** The wallet under the name the listing edit job reads (a member of the same name, where there is one, comes first). */
internal val TensorSniperViewModel.walletAuthController get() = walletAuth
