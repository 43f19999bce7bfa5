package app.market

/**
 * Success pairs the transaction with its bid state PDA; failure keeps a message.
 *
 * Stateless base. Subclasses such as SkippedState are shared singletons.
 */
abstract class ScanState {

    data class BuildFail(val message: String) : ScanState()

    data class Success(val transaction: String, val bidStatePda: String) : ScanState()
}
