/*
 * Comparator over ticker strings that looks each ticker up in the entries map and compares highest
 * bid minus offset through BidComposables.compareNullable.
 */
package app.ui2;

import app.market.PerTickerSummaryEntry;
import app.ui.BidComposables;
import java.util.Comparator;
import java.util.LinkedHashMap;

public final class OffsetComparator implements Comparator {
    public final LinkedHashMap entries;
    /**
     * Subtracted from both bids, so it shifts both distances by the same amount.
     */
    public final long offset;

    public OffsetComparator(LinkedHashMap entries, long offset) {
        this.entries = entries;
        this.offset = offset;
    }

    @Override
    public final int compare(Object a, Object b) {
        LinkedHashMap map = this.entries;
        long key = this.offset;
        String ticker1 = (String) a;
        // A ticker that is absent from the map, or present without a bid, gets Long.MAX_VALUE. For
        // example, offset 100 and a bid of 350 give 250.
        PerTickerSummaryEntry entry1 = (PerTickerSummaryEntry) map.get(ticker1);
        Long bid1 = null;
        if (entry1 != null) bid1 = entry1.getHighestBidLamports();
        Long dist1;
        if (bid1 == null) {
            dist1 = Long.MAX_VALUE;
        } else {
            dist1 = Long.valueOf(bid1.longValue() - key);
        }
        String ticker2 = (String) b;
        PerTickerSummaryEntry entry2 = (PerTickerSummaryEntry) map.get(ticker2);
        Long bid2 = null;
        if (entry2 != null) bid2 = entry2.getHighestBidLamports();
        Long dist2;
        if (bid2 == null) {
            dist2 = Long.MAX_VALUE;
        } else {
            dist2 = Long.valueOf(bid2.longValue() - key);
        }
        return BidComposables.compareNullable(dist1, dist2);
    }
}
