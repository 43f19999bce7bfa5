/*
 * Orders SwapToken objects by holding value, largest first. Holding value is the amount from the
 * amounts map times the price that SwapViewModel.priceOrNull reads from priceData.
 */
package app.ui2;

import java.util.Comparator;
import java.util.Map;

import api.SwapToken;
import kotlin.comparisons.ComparisonsKt;

public final class ScoreComparator implements Comparator {
    public final Map amounts;
    public final SwapViewModel viewModel;
    public final Map priceData;

    public ScoreComparator(final Map amounts, final SwapViewModel viewModel, final Map priceData) {
        this.amounts = amounts;
        this.viewModel = viewModel;
        this.priceData = priceData;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // The second argument is valued first and compared against the first, which reverses
        // natural order so larger values sort earlier.
        final SwapToken swapToken = (SwapToken)o2;
        final Double n = (Double)this.amounts.get(swapToken.ticker);
        // A ticker absent from amounts counts as zero amount.
        double doubleValue = 0.0;
        readFirstAmount: {
            if (n != null) {
                doubleValue = n;
                break readFirstAmount;
            }
            doubleValue = 0.0;
        }
        final SwapViewModel viewModel = this.viewModel;
        final Map priceData = this.priceData;
        final Double priceOf = viewModel.priceOrNull(swapToken.ticker, priceData);
        Double value;
        if (priceOf != null && priceOf > 0.0) {
            value = Double.valueOf(priceOf * doubleValue);
        }
        else {
            // A token without a positive price gets -1.0, so it sorts after every priced token.
            // Example: A with amount 2 at price 3 is 6.0, and B without a price is -1.0, so A
            // comes first.
            value = -1.0;
        }
        final Map amounts = this.amounts;
        final SwapToken swapToken2 = (SwapToken)o;
        final Double n2 = (Double)amounts.get(swapToken2.ticker);
        double doubleValue2 = 0.0;
        readSecondAmount: {
            if (n2 != null) {
                doubleValue2 = n2;
                break readSecondAmount;
            }
            doubleValue2 = 0.0;
        }
        final Double priceOf2 = viewModel.priceOrNull(swapToken2.ticker, priceData);
        Double value2;
        if (priceOf2 != null && priceOf2 > 0.0) {
            value2 = Double.valueOf(priceOf2 * doubleValue2);
        }
        else {
            value2 = -1.0;
        }
        // Ties, including two unpriced tokens, return 0.
        return ComparisonsKt.compareValues(value, value2);
    }
}
