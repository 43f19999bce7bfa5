package app.core

/** The transfer sessions' name for the wallet transaction callback (fail/succeed). */
typealias ErrorSink = wallet.auth.BroadcastCallback
