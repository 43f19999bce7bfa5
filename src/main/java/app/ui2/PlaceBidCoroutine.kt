package app.ui2

import app.market.BidTargetKind
import kotlinx.coroutines.CoroutineScope

/** The market's collection (its [name] is what a collection bid names) under the name PriceInputHandler's picker state holds it by. */
typealias CollectionType = app.market.TensorCollection

/** The bid dialog's state while a bid named [label] is being built and signed (PriceInputHandler sets it before the bid starts). */
data class SubmittingState6(val label: String) : StateBaseA()

/** [BidSubmitter] as the block PriceInputHandler launches: builds the bid, then the wallet signs it. */
internal class PlaceBidCoroutine(
    private val kind: BidTargetKind,
    private val collection: String,
    private val traits: List<String>,
    private val priceSol: Double,
    private val quantity: Int,
    private val autoDeposit: Boolean,
    private val viewModel: TensorSniperViewModel,
    private val requestKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        BidSubmitter(kind, collection, traits, priceSol, quantity, autoDeposit, viewModel, requestKey)()
}
