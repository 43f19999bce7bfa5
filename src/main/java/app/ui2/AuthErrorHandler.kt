/*
 * Turns an error code into selection state: cancellation or an empty description resets to
 * IdleState, otherwise AuthError.
 */
package app.ui2

class AuthErrorHandler(private val viewModel: TensorSniperViewModel2) {
    fun handleError(errorCode: String) {
        val message = if (errorCode == "AUTH_CANCELLED") "" else viewModel.walletErrors.describe(errorCode)
        viewModel.mutableSelection.value = if (message.isEmpty()) IdleState else AuthError(message)
    }
}
