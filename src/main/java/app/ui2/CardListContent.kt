/*
 * Builds the lazy-list body for the listing cards as a plain function object that Compose invokes
 * on a LazyListScope. Each invocation reads the cards state once and registers one item per
 * listing. Reading the state inside invoke lets the list rebuild when the cards change, and each
 * row is drawn by ForecastListItemLambda, which receives the same list plus every shared state and
 * view model.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.lists.IndexLambda
import app.market.UserListing
import app.ui2.ForecastListItemLambda
import app.ui2.TradeViewModel
import app.ui2.TensorSniperViewModel

internal class CardListContent(
    private val cards: androidx.compose.runtime.State<List<UserListing>>,
    private val scale: Double,
    private val palette: TradeViewModel,
    private val horizonPowers: androidx.compose.runtime.State<*>,
    private val horizonRanks: androidx.compose.runtime.State<*>,
    private val prices: androidx.compose.runtime.State<*>,
    private val details: androidx.compose.runtime.State<*>,
    private val validTickers: androidx.compose.runtime.State<*>,
    private val pinnedTickers: androidx.compose.runtime.State<*>,
    private val hiddenTickers: androidx.compose.runtime.State<*>,
    private val volumes: androidx.compose.runtime.State<*>,
    private val viewModel: TensorSniperViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // Taking one snapshot keeps the item count and the per-item lambdas in agreement about
        // which list they index.
        val value = cards.value;
        // By the items signature the two IndexLambda instances act as the key and content-type
        // functions; the row content is wrapped as a composable lambda with a fixed key.
        listScope.items(value.size, IndexLambda(4, value), IndexLambda(5, value), composableLambdaInstance(-1091073711, true, ForecastListItemLambda(value, scale, palette, horizonPowers, horizonRanks, prices, details, validTickers, pinnedTickers, hiddenTickers, volumes, viewModel)) as @Composable LazyItemScope.(Int) -> Unit);
    }
}
