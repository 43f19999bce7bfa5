/*
 * Click callback that cancels the order for the item's mint.
 */
package app.ui2

private class SelectTickerLambda(
    private val viewModel: TensorSniperViewModel,
    private val item: ConfirmTwoStep,
) : () -> Unit {
    override fun invoke() = viewModel.cancelOrder(item.mint)
}
