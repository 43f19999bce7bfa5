/*
 * Comparator with two modes chosen by variant. With 0 it compares ListEditBatchEntry objects by
 * the Integer the map holds for each mint; with any other value it compares CardRating objects by
 * the Double the map holds for each ticker. In both modes the two looked-up numbers are passed to
 * u_2.Q, and its int is returned.
 */
package app.ui2;

import O1.u_2;
import app.market.ListEditBatchEntry;
import java.util.Comparator;
import java.util.Map;

public final class MapValueComparator implements Comparator {
    public final int variant;
    public final Map map;

    public MapValueComparator(Map map, int i) {
        this.variant = i;
        this.map = map;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ListEditBatchEntry listEditBatchEntry = (ListEditBatchEntry) obj;
                Map map = this.map;
                String mint = listEditBatchEntry.getMint();
                Integer num = (Integer) map.get(mint);
                // A mint that is missing from the map, or mapped to null, takes Integer.MAX_VALUE.
                Integer num1 = Integer.valueOf(num != null ? num.intValue() : Integer.MAX_VALUE);
                ListEditBatchEntry listEditBatchEntry2 = (ListEditBatchEntry) obj2;
                Integer num2 = (Integer) map.get(listEditBatchEntry2.getMint());
                return u_2.Q(
                        num1,
                        Integer.valueOf(num2 != null ? num2.intValue() : Integer.MAX_VALUE));
            default:
                // The arguments are swapped in this mode, so the first value comes from obj2.
                // Example: with map {A: 2.0}, obj has ticker A and obj2 has ticker B with score
                // 5.0, so u_2.Q receives 5.0 and then 2.0.
                CardRating cardRating = (CardRating) obj2;
                Map map2 = this.map;
                String str = cardRating.ticker;
                Double d = (Double) map2.get(str);

                // A ticker absent from the map uses the card's own rating.score.
                double scoreA = d != null ? d.doubleValue() : cardRating.rating.score;

                CardRating cardRating2 = (CardRating) obj;
                Double d2 = (Double) map2.get(cardRating2.ticker);
                double scoreB = d2 != null ? d2.doubleValue() : cardRating2.rating.score;

                return u_2.Q(Double.valueOf(scoreA), Double.valueOf(scoreB));
        }
    }
}
