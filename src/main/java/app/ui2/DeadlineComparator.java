/*
 * Orders two entries by their distance from one shared threshold, where distance is amount minus
 * threshold. Kind 0 compares the highest bids of PerTickerSummaryEntry objects, and any other kind
 * compares CompetingBidEntry amounts. Both distances are handed to BidComposables.compareNullable,
 * which gives the result.
 */
package app.ui2;

import app.market.CompetingBidEntry;
import app.market.PerTickerSummaryEntry;
import app.ui.BidComposables;
import java.util.Comparator;

public final class DeadlineComparator implements Comparator {
    public final int kind;
    public final Long threshold;

    public DeadlineComparator(Long threshold, int kind) {
        this.kind = kind;
        this.threshold = threshold;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                PerTickerSummaryEntry entry1 = (PerTickerSummaryEntry) a;
                // A missing bid or a missing threshold both give Long.MAX_VALUE. For example, with
                // threshold 1000 a bid of 1500 gives 500 and a bid of 800 gives -200, so with a
                // threshold set the order follows the bids themselves.
                Long dist1 = null;
                Long bid1 = entry1.getHighestBidLamports();
                if (bid1 != null && threshold != null) {
                    dist1 = Long.valueOf(bid1.longValue() - threshold.longValue());
                } else {
                    dist1 = Long.MAX_VALUE;
                }
                PerTickerSummaryEntry entry2 = (PerTickerSummaryEntry) b;
                Long dist2 = null;
                Long bid2 = entry2.getHighestBidLamports();
                if (bid2 != null && threshold != null) {
                    dist2 = Long.valueOf(bid2.longValue() - threshold.longValue());
                } else {
                    dist2 = Long.MAX_VALUE;
                }
                return BidComposables.compareNullable(dist1, dist2);
            }
            default: {
                CompetingBidEntry entry1 = (CompetingBidEntry) a;
                Long dist1;
                // Amounts are plain longs here, so only a null threshold yields Long.MAX_VALUE,
                // and then both entries receive that same value.
                if (threshold == null) {
                    dist1 = Long.MAX_VALUE;
                } else {
                    long amt1 = entry1.getAmountLamports();
                    dist1 = Long.valueOf(amt1 - threshold.longValue());
                }
                CompetingBidEntry entry2 = (CompetingBidEntry) b;
                Long dist2;
                if (threshold == null) {
                    dist2 = Long.MAX_VALUE;
                } else {
                    long amt2 = entry2.getAmountLamports();
                    dist2 = Long.valueOf(amt2 - threshold.longValue());
                }
                return BidComposables.compareNullable(dist1, dist2);
            }
        }
    }
}
