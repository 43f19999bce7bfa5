/*
 * Orders ticker strings by the score that PicksUpdater.scoreOf computes from the captured entries,
 * view model, tile count, value map and CurveStyle, highest score first.
 */
package app.ui2;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;

public final class ValueComparator implements Comparator {
    public final LinkedHashMap entries;
    public final GmsStrategyViewModel deckViewModel;
    public final int tileCount;
    public final Map valueMap;
    public final CurveStyle scheme;

    public ValueComparator(LinkedHashMap entries, GmsStrategyViewModel deckViewModel, int tileCount, Map valueMap, CurveStyle scheme) {
        this.entries = entries;
        this.deckViewModel = deckViewModel;
        this.tileCount = tileCount;
        this.valueMap = valueMap;
        this.scheme = scheme;
    }

    @Override
    public final int compare(Object a, Object b) {
        String ticker = (String) b;
        Map map = this.valueMap;
        LinkedHashMap linkedHashMap = this.entries;
        // Both scores are recomputed on every comparison.
        Double secondScore = PicksUpdater.scoreOf(linkedHashMap, deckViewModel, tileCount, map, scheme, ticker);
        String otherTicker = (String) a;
        // The arguments are swapped for descending order, and compareValues places a null score
        // last. For example, scores 3.0 and 5.0 give compareValues(5.0, 3.0) > 0, so the 5.0
        // ticker sorts first.
        return ComparisonsKt.compareValues(secondScore, PicksUpdater.scoreOf(linkedHashMap, deckViewModel, tileCount, map, scheme, otherTicker));
    }
}
