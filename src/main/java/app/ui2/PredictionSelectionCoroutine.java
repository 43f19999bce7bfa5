/*
 * Builds a SummaryState from ready cards, a ticker-to-count map, an hour span, a curve style and
 * per-ticker histories, without suspending. It picks the card with the highest 24-hour change and
 * the card with the highest 7-day change. Each change comes from the card itself or, when the card
 * has none, from PredictionCalculator.percentChangeAt over the card's history. The hour span
 * becomes a day count that ForecastUtil.topCards and forecastTotal use twice: once for all cards
 * and once for cards with a positive count.
 */
package app.ui2;

import app.forecast.ForecastUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import xyz.elmetor.gibmemestrategist.schemes.CardProjection;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard;
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;

public final class PredictionSelectionCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Supplies the ReadyCard list as its first element and a map from ticker to Integer count as
     * its second.
     */
    public Triple cardsAndCounts;
    public int hours;
    /**
     * First element is the CurveStyle; the second maps each ticker to the list handed to
     * percentChangeAt and ForecastUtil.
     */
    public Pair curveAndHistory;
    public final TradeViewModel viewModel;

    public PredictionSelectionCoroutine(TradeViewModel tradeViewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = tradeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Every call builds a new instance and fills its fields, so runs never share state; the
        // hours value may arrive as any Number and is narrowed with intValue.
        PredictionSelectionCoroutine predictionSelectionCoroutine = new PredictionSelectionCoroutine(this.viewModel, (Continuation) obj4);
        predictionSelectionCoroutine.cardsAndCounts = (Triple) obj;
        predictionSelectionCoroutine.hours = ((Number) obj2).intValue();
        predictionSelectionCoroutine.curveAndHistory = (Pair) obj3;
        return predictionSelectionCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterator it;
        Object best24h;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Triple cardsAndCounts = this.cardsAndCounts;
        int i = this.hours;
        Pair pair = this.curveAndHistory;
        List list = (List) cardsAndCounts.getFirst();
        Map map = (Map) cardsAndCounts.getSecond();
        CurveStyle curveStyle = (CurveStyle) pair.getFirst();
        Map map2 = (Map) pair.getSecond();
        // Ticker-to-projection pairs, only for cards with a projection; toMap keeps the last pair
        // when a ticker repeats.
        ArrayList arrayList = new ArrayList();
        Iterator it2 = list.iterator();
        while (true) {
            Pair pair2 = null;
            if (!it2.hasNext()) {
                break;
            }
            ReadyCard readyCard = (ReadyCard) it2.next();
            CardProjection projection = readyCard.getProjection();
            if (projection != null) {
                pair2 = new Pair(readyCard.getTicker(), projection);
            }
            if (pair2 != null) {
                arrayList.add(pair2);
            }
        }
        Map map3 = MapsKt.toMap(arrayList);
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = list.iterator();
        while (true) {
            Pair pair3 = null;
            if (!it3.hasNext()) {
                break;
            }
            ReadyCard readyCard2 = (ReadyCard) it3.next();
            // The card's own 24-hour value takes priority; only when it is null is the change
            // computed from the history over 86,400,000 ms, and cards where both are null are left
            // out.
            Double change24h = readyCard2.getP24h();
            if (change24h == null) {
                PredictionCalculator predictionCalculator = PredictionCalculator.INSTANCE;
                Double price = readyCard2.getPrice();
                List list2 = (List) map2.get(readyCard2.getTicker());
                predictionCalculator.getClass();
                change24h = PredictionCalculator.percentChangeAt(price, list2, 86400000L);
            }
            if (change24h != null) {
                pair3 = new Pair(readyCard2, change24h);
            }
            if (pair3 != null) {
                arrayList2.add(pair3);
            }
        }
        // Linear maximum search over the 24-hour changes: the strict Double.compare keeps the
        // earliest card on ties (changes 3.0, 5.0, 5.0 pick the second card), and an empty list
        // gives null.
        Iterator it4 = arrayList2.iterator();
        if (!it4.hasNext()) {
            best24h = null;
        } else {
            best24h = it4.next();
            if (it4.hasNext()) {
                double doubleValue = ((Number) ((Pair) best24h).getSecond()).doubleValue();
                do {
                    Object obj2 = it4.next();
                    double doubleValue2 = ((Number) ((Pair) obj2).getSecond()).doubleValue();
                    if (Double.compare(doubleValue, doubleValue2) < 0) {
                        best24h = obj2;
                        doubleValue = doubleValue2;
                    }
                } while (it4.hasNext());
            }
        }
        Pair pair4 = (Pair) best24h;
        it = list.iterator();
        ArrayList arrayList3 = new ArrayList();
        while (it.hasNext()) {
            ReadyCard readyCard3 = (ReadyCard) it.next();
            Double change7d = readyCard3.getP7d();
            if (change7d == null) {
                PredictionCalculator predictionCalculator2 = PredictionCalculator.INSTANCE;
                Double price2 = readyCard3.getPrice();
                List list3 = (List) map2.get(readyCard3.getTicker());
                predictionCalculator2.getClass();
                // 604,800,000 ms is seven days of 86,400,000 ms, the 7-day counterpart of the
                // 24-hour fallback above.
                change7d = PredictionCalculator.percentChangeAt(price2, list3, 604800000L);
            }
            Pair pair5 = change7d != null ? new Pair(readyCard3, change7d) : null;
            if (pair5 != null) {
                arrayList3.add(pair5);
            }
        }
        Iterator it5 = arrayList3.iterator();
        // Same maximum search for the 7-day change; Double.compare ranks NaN above every number,
        // so a NaN change would be picked.
        Object best7d = !it5.hasNext() ? null : it5.next();
        if (it5.hasNext()) {
            double doubleValue3 = ((Number) ((Pair) best7d).getSecond()).doubleValue();
            do {
                Object obj3 = it5.next();
                double doubleValue4 = ((Number) ((Pair) obj3).getSecond()).doubleValue();
                if (Double.compare(doubleValue3, doubleValue4) < 0) {
                    best7d = obj3;
                    doubleValue3 = doubleValue4;
                }
            } while (it5.hasNext());
        }
        Pair pair6 = (Pair) best7d;
        // A winner's card and value both stay null when no card had a usable change for that
        // period.
        ReadyCard readyCard4 = pair4 != null ? (ReadyCard) pair4.getFirst() : null;
        ReadyCard readyCard5 = pair6 != null ? (ReadyCard) pair6.getFirst() : null;
        Double d = pair4 != null ? (Double) pair4.getSecond() : null;
        Double d2 = pair6 != null ? (Double) pair6.getSecond() : null;
        this.viewModel.getClass();
        // rounds the hours to whole days, limited to 0..6
        i += 12;
        // Adding 12 before the integer division means 35 hours gives 47 / 24 = 1 and 36 hours
        // gives 48 / 24 = 2.
        int iClamp = i3.i.k(i / 24, 0, 6);
        List listTopCards = ForecastUtil.topCards(iClamp, list, map2, map3, curveStyle);
        List ownedTop;
        // An empty count map skips the owned ranking and uses an empty list; otherwise only cards
        // whose count is above zero are ranked, and a ticker missing from the map counts as 0.
        if (!map.isEmpty()) {
            ArrayList owned = new ArrayList();
            Iterator it8 = list.iterator();
            while (it8.hasNext()) {
                Object next = it8.next();
                Integer num = (Integer) map.get(((ReadyCard) next).getTicker());
                if ((num != null ? num.intValue() : 0) > 0) {
                    owned.add(next);
                }
            }
            ownedTop = ForecastUtil.topCards(iClamp, owned, map2, map3, curveStyle);
        } else {
            ownedTop = EmptyList.INSTANCE;
        }
        Double dForecastTotal = ForecastUtil.forecastTotal(iClamp, listTopCards, map2, map3, curveStyle);
        // Ticker lists keep the order that topCards returned; the size hint falls back to 10 only
        // when the value is not a Collection.
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(listTopCards, 10));
        Iterator it6 = listTopCards.iterator();
        while (it6.hasNext()) {
            arrayList4.add(((ReadyCard) it6.next()).getTicker());
        }
        Double dForecastTotal2 = ForecastUtil.forecastTotal(iClamp, ownedTop, map2, map3, curveStyle);
        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(ownedTop, 10));
        Iterator it7 = ownedTop.iterator();
        while (it7.hasNext()) {
            arrayList5.add(((ReadyCard) it7.next()).getTicker());
        }
        // Argument order is the 7-day winner card, the 24-hour winner card, the 24-hour value, the
        // 7-day value, then the all-card total and tickers, then the owned total and tickers.
        return new SummaryState(readyCard5, readyCard4, d, d2, dForecastTotal, arrayList4, dForecastTotal2, arrayList5);
    }
}
