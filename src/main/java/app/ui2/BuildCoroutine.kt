/*
 * Builds one id through the repository, then submits the resulting transaction with the wallet
 * type for signing. If the build throws, a failed state is published instead.
 */
package app.ui2

import app.ui2.SignTxCallback
import kotlinx.coroutines.CoroutineScope

class BuildCoroutine(
    val viewModel: TensorViewModel,
    val buildId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val controller = try {
            viewModel.tensorRepository.build(buildId)
        } catch (api: Exception) {
            viewModel.tensorState.value = BuildFailed(
                buildId,
                viewModel.buildFailedMessage(api, "Build failed"),
            )
            // Returning here keeps a failed build from reaching the signing step.
            return
        }
        val projection = viewModel.walletAuth
        val rule = controller.transaction()
        val controls = viewModel.readWalletType()
        projection.submit(rule, controls, SignTxCallback(12, viewModel, buildId))
    }
}
