/*
 * Comparator whose rule is chosen by variant. Most variants defer first to the wrapped base
 * comparator and break ties with a key of their own, so comparators can be stacked; variants 1, 7
 * and the default wrap another SortComparator3. Variants 3 and 4 instead treat base as a map from
 * ticker strings and compare looked-up values, with missing data replaced by a low sentinel. base
 * must have the type that each variant casts it to.
 */
package app.ui2;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;
import api.SwapToken;
import app.forecast.Allocation;
import app.forecast.Rng;
import app.market.PerTickerSummaryEntry;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator3 implements Comparator {
    /**
     * Chooses the branch taken in compare and is fixed at construction.
     */
    public final int variant;
    public final Object base;

    public SortComparator3(int variant, Object base) {
        this.variant = variant;
        this.base = base;
    }

    /**
     * The single-argument form always selects variant 6, the semantics-node tie break.
     */
    public SortComparator3(Comparator base) {
        this.variant = 6;
        this.base = base;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (variant) {
            case 0:
                {
                    int result = ((ComparatorAdapter) this.base).compare(a, b);
                    // Ties fall back to ascending CardTrio rank; for example, ranks 2 and 5 put
                    // the first before the second.
                    return result == 0
                            ? ComparisonsKt.compareValues(Integer.valueOf(((CardTrio) a).rank), Integer.valueOf(((CardTrio) b).rank))
                            : result;
                }
            case 1:
                {
                    int result = ((SortComparator3) this.base).compare(a, b);
                    // compareValues places a null sort key before any non-null one.
                    return result == 0
                            ? ComparisonsKt.compareValues(((PlayerLine) a).row.getSortKey(), ((PlayerLine) b).row.getSortKey())
                            : result;
                }
            case 2:
                {
                    int result = ((Comparator) this.base).compare(a, b);
                    // The arguments are swapped, so in a tie the larger entered value comes first.
                    return result == 0
                            ? ComparisonsKt.compareValues(Integer.valueOf(((PlayerLine) b).entered), Integer.valueOf(((PlayerLine) a).entered))
                            : result;
                }
            case 3:
                {
                    String firstKey = (String) a;
                    LinkedHashMap summaries = (LinkedHashMap) this.base;
                    PerTickerSummaryEntry firstEntry = (PerTickerSummaryEntry) summaries.get(firstKey);
                    Long secondBid = -1L;
                    Long firstBid;
                    // A missing entry or a null highest bid counts as -1. For example, bids of 500
                    // and missing give 500 against -1, which places the first after the second in
                    // ascending order.
                    if (firstEntry == null || (firstBid = firstEntry.getHighestBidLamports()) == null) {
                        firstBid = secondBid;
                    }
                    PerTickerSummaryEntry secondEntry = (PerTickerSummaryEntry) summaries.get((String) b);
                    if (secondEntry != null) {
                        Long bid = secondEntry.getHighestBidLamports();
                        if (bid != null) {
                            secondBid = bid;
                        }
                    }
                    return ComparisonsKt.compareValues(firstBid, secondBid);
                }
            case 4:
                {
                    String secondKey = (String) b;
                    Map cards = (Map) this.base;
                    ComparisonCard secondCard = (ComparisonCard) cards.get(secondKey);
                    // Both lookups use the horizon key -1.
                    Integer horizonKey = -1;
                    double firstPower = Double.NEGATIVE_INFINITY;
                    Double storedPower;
                    double secondPowerValue;
                    if (secondCard != null && (storedPower = (Double) secondCard.powerByHorizon.get(horizonKey)) != null) {
                        secondPowerValue = storedPower;
                    } else {
                        secondPowerValue = Double.NEGATIVE_INFINITY;
                    }
                    Double secondPower = secondPowerValue;
                    ComparisonCard firstCard = (ComparisonCard) cards.get((String) a);
                    if (firstCard != null) {
                        Double power = (Double) firstCard.powerByHorizon.get(horizonKey);
                        if (power != null) {
                            firstPower = power;
                        }
                    }
                    // The swapped arguments sort by descending power, and a missing card or value
                    // counts as negative infinity. For example, powers 2.5 and missing yield
                    // compareValues(-inf, 2.5) < 0, so the first card comes first.
                    return ComparisonsKt.compareValues(secondPower, firstPower);
                }
            case 5:
                {
                    int result = ((ScoreComparator) this.base).compare(a, b);
                    // Ties fall back to ascending ticker text.
                    return result == 0
                            ? ComparisonsKt.compareValues(((SwapToken) a).ticker, ((SwapToken) b).ticker)
                            : result;
                }
            case 6:
                {
                    int result = ((Comparator) this.base).compare(a, b);
                    if (result == 0) {
                        LayoutNode firstNode = ((SemanticsNode) a).getLayoutNode$ui_release();
                        LayoutNode secondNode = ((SemanticsNode) b).getLayoutNode$ui_release();
                        // Ties between semantics nodes are settled by the Compose UI Z-order
                        // comparator on their layout nodes.
                        result = LayoutNode.Companion.getZComparator$ui_release().compare(firstNode, secondNode);
                    }
                    return result;
                }
            case 7:
                {
                    int result = ((SortComparator3) this.base).compare(a, b);
                    // Ties fall back to ascending semantics node id.
                    return result == 0
                            ? ComparisonsKt.compareValues(Integer.valueOf(((SemanticsNode) a).getId()), Integer.valueOf(((SemanticsNode) b).getId()))
                            : result;
                }
            case 8:
                {
                    int result = ((Rng) this.base).compare(a, b);
                    if (result == 0) {
                        Double secondScore = ((Allocation) b).score;
                        // Null scores become negative infinity, and the swapped arguments sort
                        // ties by descending score; for example, scores 0.4 and null put the 0.4
                        // allocation first.
                        Double second = secondScore == null ? Double.valueOf(Double.NEGATIVE_INFINITY) : secondScore;
                        Double firstScore = ((Allocation) a).score;
                        result = ComparisonsKt.compareValues(second, firstScore == null ? Double.valueOf(Double.NEGATIVE_INFINITY) : firstScore);
                    }
                    return result;
                }
            default:
                {
                    int result = ((SortComparator3) this.base).compare(a, b);
                    // Any variant above 8 lands here, and ties sort by descending weight.
                    return result == 0
                            ? ComparisonsKt.compareValues(Double.valueOf(((Allocation) b).weight), Double.valueOf(((Allocation) a).weight))
                            : result;
                }
        }
    }
}
