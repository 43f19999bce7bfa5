/*
 * Holds three five-argument coroutine bodies, chosen by $r8$classId, that turn view-model inputs
 * into ready-to-show lists. Body 0 ranks cards into EnteringCard entries. Body 1 turns tournament
 * entries into numbered CardTrio rows with per-ticker usage counts. Body 2 builds sorted and
 * filtered ProjectedRow lists for a ListingViewModel. invoke unpacks the inputs into a fresh
 * instance's L$0–L$3 fields and then runs invokeSuspend, which reads those fields and computes the
 * whole result in one pass. No branch returns COROUTINE_SUSPENDED, so invoke hands back the
 * finished list directly.
 */
package app.ui2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.compose.ListGrouping;
import app.forecast.ForecastUtil;
import app.history.util.FloatMath;
import app.sorting.SortKeyComparator;
import tournament.TournamentEntry;
import tournament.TournamentWindow2;
import xyz.elmetor.gibmemestrategist.schemes.CardProjection;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter;
import xyz.elmetor.gibmemestrategist.schemes.Mode;
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator;
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function5;

public final class ForecastRankingCoroutine extends X3.j_2 implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * The four input slots, filled by invoke before invokeSuspend reads them. Their meaning
     * depends on $r8$classId, and bodies 1 and 2 fill them in a different order from body 0.
     */
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    /**
     * 0 and 1 cast this$0 to GmsStrategyViewModel and any other value casts it to
     * ListingViewModel. A view model of the wrong type makes the cast throw ClassCastException.
     */
    public final int $r8$classId;
    /**
     * Passed on unchanged to every instance that invoke creates.
     */
    public final androidx.lifecycle.ViewModel this$0;

    public ForecastRankingCoroutine(androidx.lifecycle.ViewModel z_2, Continuation continuation, int i) {
        super(5, continuation);
        this.$r8$classId = i;
        this.this$0 = z_2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object serializable) {
        switch (this.$r8$classId) {
            case 0:
                Quadruple quadruple = (Quadruple) obj;
                Pair pair = (Pair) obj2;
                Pair pair2 = (Pair) obj3;
                Triple cacheKey = (Triple) obj4;
                Continuation continuation = (Continuation) serializable;
                // Inputs for body 0: card data as a Quadruple, then Pair(list, window), then
                // Pair(power mode, query), then Triple(hours, map, curve).
                ForecastRankingCoroutine forecastRankingCoroutine = new ForecastRankingCoroutine((GmsStrategyViewModel) this.this$0, continuation, 0);
                forecastRankingCoroutine.L$0 = quadruple;
                forecastRankingCoroutine.L$1 = pair;
                forecastRankingCoroutine.L$2 = pair2;
                forecastRankingCoroutine.L$3 = cacheKey;
                return forecastRankingCoroutine.invokeSuspend(Unit.INSTANCE);
            case 1:
                List list = (List) obj;
                List list2 = (List) obj2;
                Map map = (Map) obj3;
                Quadruple quadruple2 = (Quadruple) obj4;
                Continuation continuation2 = (Continuation) serializable;
                // Body 1 stores the Quadruple of sort mode, hours, curve and query in L$0, and the
                // lists and map in L$1–L$3.
                ForecastRankingCoroutine forecastRankingCoroutine2 = new ForecastRankingCoroutine((GmsStrategyViewModel) this.this$0, continuation2, 1);
                forecastRankingCoroutine2.L$1 = list;
                forecastRankingCoroutine2.L$2 = list2;
                forecastRankingCoroutine2.L$3 = map;
                forecastRankingCoroutine2.L$0 = quadruple2;
                return forecastRankingCoroutine2.invokeSuspend(Unit.INSTANCE);
            default:
                Triple cacheKey2 = (Triple) obj;
                Triple cacheKey3 = (Triple) obj2;
                HoldingsFilter holdingsFilter = (HoldingsFilter) obj3;
                Mode mode = (Mode) obj4;
                Continuation continuation3 = (Continuation) serializable;
                // Here the first Triple goes to L$3 and the second to L$0; invokeSuspend reads
                // them back in that same crossed order.
                ForecastRankingCoroutine forecastRankingCoroutine3 = new ForecastRankingCoroutine((ListingViewModel) this.this$0, continuation3, 2);
                forecastRankingCoroutine3.L$3 = cacheKey2;
                forecastRankingCoroutine3.L$0 = cacheKey3;
                forecastRankingCoroutine3.L$1 = holdingsFilter;
                forecastRankingCoroutine3.L$2 = mode;
                return forecastRankingCoroutine3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Serves as the SortKeyComparator key for the second power mode in body 0 and as the
        // minimum map capacity in body 1.
        int i = 16;
        androidx.lifecycle.ViewModel z_2 = this.this$0;
        switch (this.$r8$classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.G0(obj);
                Quadruple quadruple = (Quadruple) this.L$0;
                Pair pair = (Pair) this.L$1;
                Pair pair2 = (Pair) this.L$2;
                Triple cacheKey = (Triple) this.L$3;
                // Search text is taken from the second Pair; a blank value disables the ticker
                // filter below.
                PowerMode powerMode = (PowerMode) pair2.getFirst();
                String str = (String) pair2.getSecond();
                Iterable iterable = (List) quadruple.first;
                Map map = (Map) quadruple.second;
                List<ReadyCard> list = (List) quadruple.third;
                List<ReadyCard> list2 = (List) quadruple.fourth;
                List list3 = (List) pair.getFirst();
                TournamentWindow2 tournamentWindow2 = (TournamentWindow2) pair.getSecond();
                // The hour offset is an Integer boxed as Number, so intValue() works for any
                // Number subtype.
                int intValue = ((Number) cacheKey.getFirst()).intValue();
                Map map2 = (Map) cacheKey.getSecond();
                CurveStyle curveStyle = (CurveStyle) cacheKey.getThird();
                // Outside the CURRENT window, usage counts come from the third card list instead
                // of the fourth.
                if (tournamentWindow2 != TournamentWindow2.CURRENT) {
                    list2 = list;
                }
                ((GmsStrategyViewModel) z_2).getClass();
                HashMap countCardUsage = GmsStrategyViewModel.countCardUsage(list2);
                // Null entries of list3 are dropped before grouping, and the resulting map is read
                // by ticker below.
                Map countByKey = a.b_2.y(new ListGrouping(CollectionsKt.filterNotNull(list3), 2));
                // Integer division rounds a non-negative hour count to the nearest day: 35 gives
                // 47/24 = 1, 36 gives 48/24 = 2. The result goes to FloatMath.clamp with bounds 0
                // and 6, and that value is the day index given to forecastCard.
                int clamp = FloatMath.clamp((intValue + 12) / 24, 0, 6);
                ArrayList arrayList = new ArrayList();
                // Builds ticker to projection only for cards that have one; with duplicate
                // tickers, MapsKt.toMap keeps the last pair.
                for (ReadyCard readyCard : (Iterable<ReadyCard>) iterable) {
                    CardProjection projection = readyCard.getProjection();
                    Pair pair3 = projection != null ? new Pair(readyCard.getTicker(), projection) : null;
                    if (pair3 != null) {
                        arrayList.add(pair3);
                    }
                }
                Map map3 = MapsKt.toMap(arrayList);
                ArrayList arrayList2 = new ArrayList();
                // Only cards whose count in quadruple.second is positive become entries; a missing
                // ticker counts as 0 and is skipped.
                for (ReadyCard readyCard2 : (Iterable<ReadyCard>) iterable) {
                    Integer num = (Integer) map.get(readyCard2.getTicker());
                    int intValue2 = num != null ? num.intValue() : 0;
                    EnteringCard enteringCard;
                    if (intValue2 <= 0) {
                        enteringCard = null;
                    } else {
                        // Usage and grouped counts default to 0 when the ticker is absent from
                        // either map.
                        Integer usageCount = (Integer) countCardUsage.get(readyCard2.getTicker());
                        int usage = usageCount != null ? usageCount.intValue() : 0;
                        Integer keyCount = (Integer) countByKey.get(readyCard2.getTicker());
                        int count = keyCount != null ? keyCount.intValue() : 0;
                        enteringCard = new EnteringCard(readyCard2, intValue2, usage, count, ForecastUtil.forecastCard(readyCard2, clamp, map2, map3, curveStyle));
                    }
                    if (enteringCard != null) {
                        arrayList2.add(enteringCard);
                    }
                }
                // Ordinal 0 sorts with key 15 and ordinal 1 with key 16; any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = powerMode.ordinal();
                if (ordinal == 0) {
                    // sortedWith returns a new list and keeps the relative order of equal
                    // elements.
                    obj = CollectionsKt.sortedWith(arrayList2, new SortKeyComparator(15));
                } else {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    obj = CollectionsKt.sortedWith(arrayList2, new SortKeyComparator(i));
                }
                // A blank query keeps every entry. Otherwise the match is a case-insensitive
                // substring test on the ticker, so "eth" matches "ETH2".
                if (!StringsKt.isBlank(str)) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it = ((Iterable) obj).iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (StringsKt.contains(((EnteringCard) next).card.getTicker(), str, true)) {
                            arrayList3.add(next);
                        }
                    }
                    obj = arrayList3;
                }
                // obj, first the resume value, now holds the sorted, filtered list returned as the
                // result.
                return obj;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.G0(obj);
                List list4 = (List) this.L$1;
                List<ReadyCard> list5 = (List) this.L$2;
                Map map4 = (Map) this.L$3;
                Quadruple quadruple2 = (Quadruple) this.L$0;
                // Quadruple layout: sort-mode enum, hour offset, curve style, search text.
                Enum sortMode = (Enum) quadruple2.first;
                int intValue3 = ((Number) quadruple2.second).intValue();
                CurveStyle curveStyle2 = (CurveStyle) quadruple2.third;
                String str2 = (String) quadruple2.fourth;
                // Map capacity is mapCapacity of the card count but at least 16, so an empty list
                // still gets 16. For duplicate tickers the later card replaces the earlier one.
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list5, 10)) >= 16 ? MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list5, 10)) : i);
                for (Object obj2 : list5) {
                    linkedHashMap.put(((ReadyCard) obj2).getTicker(), obj2);
                }
                ArrayList arrayList4 = new ArrayList();
                // Ticker to projection, limited to cards that have a projection; duplicate tickers
                // keep the last one.
                for (ReadyCard readyCard3 : list5) {
                    CardProjection projection2 = readyCard3.getProjection();
                    Pair pair4 = projection2 != null ? new Pair(readyCard3.getTicker(), projection2) : null;
                    if (pair4 != null) {
                        arrayList4.add(pair4);
                    }
                }
                Map map5 = MapsKt.toMap(arrayList4);
                GmsStrategyViewModel deckViewModel = (GmsStrategyViewModel) z_2;
                deckViewModel.getClass();
                // Both returned maps are keyed by ticker and read per card below; a ticker missing
                // from either gives a null field.
                Pair computeScores = GmsStrategyViewModel.computeScores(intValue3, list5, map4, map5, curveStyle2);
                Map map6 = (Map) computeScores.getFirst();
                Map map7 = (Map) computeScores.getSecond();
                // Each tournament entry becomes one CardTrio, numbered from 1 in input order; the
                // numbers are replaced after sorting.
                Iterable iterable2 = (Iterable) list4;
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                int i2 = 0;
                for (Object obj3 : iterable2) {
                    int i3 = i2 + 1;
                    // The counter turns negative only after int overflow, which throwIndexOverflow
                    // reports.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    TournamentEntry tournamentEntry = (TournamentEntry) obj3;
                    Iterable<String> tickers = tournamentEntry.getTickers();
                    ArrayList arrayList6 = new ArrayList();
                    for (String str3 : tickers) {
                        Locale locale = Locale.ROOT;
                        // Lookup tries the ticker upper-cased with Locale.ROOT, which avoids
                        // locale-specific case rules, then the ticker as given. Tickers found in
                        // neither form are dropped from the trio.
                        ReadyCard readyCard4 = (ReadyCard) linkedHashMap.get(str3.toUpperCase(locale));
                        if (readyCard4 == null) {
                            readyCard4 = (ReadyCard) linkedHashMap.get(str3);
                        }
                        DeckCardItem deckCardItem = null;
                        if (readyCard4 != null) {
                            Double scoreWithPrediction = GmsStrategyViewModel.scoreWithPrediction(readyCard4, intValue3, map5, curveStyle2);
                            Integer num2 = (Integer) map4.get(readyCard4.getTicker());
                            // The count defaults to 0 when the ticker is absent from map4; the two
                            // score fields stay null when missing.
                            deckCardItem = new DeckCardItem(readyCard4, scoreWithPrediction, num2 != null ? num2.intValue() : 0, 1, (Integer) map6.get(readyCard4.getTicker()), (Integer) map7.get(readyCard4.getTicker()));
                        }
                        if (deckCardItem != null) {
                            arrayList6.add(deckCardItem);
                        }
                    }
                    // Cards are sorted with key 19, and displayPower is summed with null counted
                    // as 0: 2.5, null and 1.0 give 3.5.
                    List sortedWith2 = CollectionsKt.sortedWith(arrayList6, new SortKeyComparator(19));
                    Iterator it2 = sortedWith2.iterator();
                    double d = 0.0;
                    while (it2.hasNext()) {
                        Double d2 = ((DeckCardItem) it2.next()).displayPower;
                        d += d2 != null ? d2.doubleValue() : 0.0;
                    }
                    arrayList5.add(new CardTrio(i3, sortedWith2, d, new Long(tournamentEntry.getId())));
                    i2 = i3;
                }
                // Ordinal 0 sorts trios with key 17 and ordinal 1 with key 18; other ordinals
                // throw.
                int ordinal2 = sortMode.ordinal();
                if (ordinal2 == 0) {
                    obj = CollectionsKt.sortedWith(arrayList5, new SortKeyComparator(17));
                } else {
                    if (ordinal2 != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    obj = CollectionsKt.sortedWith(arrayList5, new SortKeyComparator(18));
                }
                // A trio is kept when any of its card tickers contains the query, ignoring case; a
                // trio with no cards never matches.
                if (!StringsKt.isBlank(str2)) {
                    ArrayList arrayList7 = new ArrayList();
                    Iterator it3 = ((Iterable) obj).iterator();
                    while (it3.hasNext()) {
                        Object next2 = it3.next();
                        List list6 = ((CardTrio) next2).cards;
                        if (list6 == null || !list6.isEmpty()) {
                            Iterator it4 = list6.iterator();
                            while (it4.hasNext()) {
                                if (StringsKt.contains(((DeckCardItem) it4.next()).card.getTicker(), str2, true)) {
                                    arrayList7.add(next2);
                                    break;
                                }
                            }
                        }
                    }
                    obj = arrayList7;
                }
                // Counts, per ticker, how many cards so far carry it, walking trios in final
                // sorted and filtered order. A ticker in the first and third shown trios gets 1,
                // then 2; a repeat within one trio also increments.
                HashMap hashMap = new HashMap();
                Iterable iterable3 = (Iterable) obj;
                ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
                int i4 = 0;
                for (Object obj4 : iterable3) {
                    int i5 = i4 + 1;
                    if (i4 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    CardTrio cardTrio = (CardTrio) obj4;
                    Iterable iterable4 = cardTrio.cards;
                    ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable4, 10));
                    for (Object obj5 : iterable4) {
                        Integer num3 = (Integer) hashMap.get(((DeckCardItem) obj5).card.getTicker());
                        if (num3 == null) {
                            num3 = new Integer(0);
                        }
                        int intValue4 = num3.intValue() + 1;
                        hashMap.put(((DeckCardItem) obj5).card.getTicker(), new Integer(intValue4));
                        arrayList9.add(DeckCardItem.withUsedThrough((DeckCardItem) obj5, intValue4));
                    }
                    // Trios are renumbered from 1 in display order, replacing the input-order
                    // numbers set earlier.
                    arrayList8.add(new CardTrio(i5, arrayList9, cardTrio.totalPower, cardTrio.entryId));
                    i4 = i5;
                }
                return arrayList8;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.G0(obj);
                Triple cacheKey2 = (Triple) this.L$3;
                Triple cacheKey3 = (Triple) this.L$0;
                HoldingsFilter holdingsFilter2 = (HoldingsFilter) this.L$1;
                Mode mode2 = (Mode) this.L$2;
                // First Triple: cards, hour offset, curve style; second: holdings counts, sort
                // state, search text.
                List list7 = (List) cacheKey2.getFirst();
                int intValue5 = ((Number) cacheKey2.getSecond()).intValue();
                CurveStyle curveStyle3 = (CurveStyle) cacheKey2.getThird();
                Map map8 = (Map) cacheKey3.getFirst();
                PredictSortState predictSortState = (PredictSortState) cacheKey3.getSecond();
                String str4 = (String) cacheKey3.getThird();
                Iterable iterable5 = (Iterable) list7;
                ArrayList arrayList10 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable5, 10));
                ListingViewModel listingViewModel = (ListingViewModel) z_2;
                for (ReadyCard readyCard5 : (Iterable<ReadyCard>) iterable5) {
                    ProjectedRow projectedRow;
                    // At offset 0 the current values stand in for forecasts, both deltas are 0.0
                    // and the flat-versus-dynamic percentage is null. Negative offsets take the
                    // forecast branch.
                    if (intValue5 == 0) {
                        Integer num4 = (Integer) map8.get(readyCard5.getTicker());
                        projectedRow = new ProjectedRow(readyCard5, readyCard5.getRawPower(), readyCard5.getRawPower(), readyCard5.getProjectedPower(), new Double(0.0), num4 != null ? num4.intValue() : 0, readyCard5.getRawPrice(), readyCard5.getRawPrice(), new Double(0.0), null);
                    } else {
                        CardProjection projection3 = readyCard5.getProjection();
                        // Each forecast falls back to the current value when the calculator
                        // returns null, and that value may itself be null.
                        Double forecastPower = PredictionCalculator.priceForecastNoHistory(readyCard5, projection3, curveStyle3, intValue5);
                        if (forecastPower == null) {
                            forecastPower = readyCard5.getRawPower();
                        }
                        // Projected power and the flat and dynamic prices use the ticker's entries
                        // from pendingTickers; forecastPrice is computed with null in their place.
                        Double forecastProjected = PredictionCalculator.forecastAt(readyCard5, projection3, (List) ((Map) listingViewModel.pendingTickers.getValue()).get(readyCard5.getTicker()), curveStyle3, intValue5);
                        if (forecastProjected == null) {
                            forecastProjected = readyCard5.getProjectedPower();
                        }
                        Double forecastPrice = PredictionCalculator.futureHypotheticalPriceAt(readyCard5, projection3, null, curveStyle3, intValue5);
                        if (forecastPrice == null) {
                            forecastPrice = readyCard5.getRawPrice();
                        }
                        List pending = (List) ((Map) listingViewModel.pendingTickers.getValue()).get(readyCard5.getTicker());
                        Double flatPrice = PredictionCalculator.futureHypotheticalPriceAt(readyCard5, projection3, pending, CurveStyle.FLAT, intValue5);
                        Double dynamicPrice = PredictionCalculator.futureHypotheticalPriceAt(readyCard5, projection3, pending, CurveStyle.DYNAMIC, intValue5);
                        // Relative difference of the dynamic curve against the flat one, in percent
                        Double flatDynamicDeltaPct;
                        // Flat 200 and dynamic 210 give (210 - 200) / 200 * 100 = 5.0. A null
                        // price, or a flat price with magnitude at or below 1e-9, leaves the value
                        // null instead of dividing by almost zero.
                        if (flatPrice != null && dynamicPrice != null && Math.abs(flatPrice.doubleValue()) > 1e-09) {
                            flatDynamicDeltaPct = new Double((dynamicPrice - flatPrice) / Math.abs(flatPrice.doubleValue()) * 100.0);
                        } else {
                            flatDynamicDeltaPct = null;
                        }
                        Double rawPower = readyCard5.getRawPower();
                        Double powerDelta;
                        // Null when either side is null; when the forecast fell back to the raw
                        // value the delta is 0.0.
                        if (forecastPower != null && readyCard5.getRawPower() != null) {
                            powerDelta = new Double(forecastPower - readyCard5.getRawPower());
                        } else {
                            powerDelta = null;
                        }
                        Integer num5 = (Integer) map8.get(readyCard5.getTicker());
                        int holdCount = num5 != null ? num5.intValue() : 0;
                        Double rawPrice = readyCard5.getRawPrice();
                        Double priceDelta;
                        if (forecastPrice != null && readyCard5.getRawPrice() != null) {
                            priceDelta = new Double(forecastPrice - readyCard5.getRawPrice());
                        } else {
                            priceDelta = null;
                        }
                        projectedRow = new ProjectedRow(readyCard5, rawPower, forecastPower, forecastProjected, powerDelta, holdCount, rawPrice, forecastPrice, priceDelta, flatDynamicDeltaPct);
                    }
                    arrayList10.add(projectedRow);
                }
                listingViewModel.getClass();
                // Rows are sorted before filtering; the holdings filter and the query then only
                // remove rows, keeping the sorted order.
                Iterable sortedWith3 = CollectionsKt.sortedWith(arrayList10, new HistorySortComparator(predictSortState, mode2, listingViewModel));
                ArrayList arrayList11 = new ArrayList();
                for (Object obj6 : sortedWith3) {
                    // Keeps rows whose holding count, 0 when the ticker is absent, passes the
                    // filter.
                    if (holdingsFilter2.matchesCount(((ProjectedRow) obj6).holdCount)) {
                        arrayList11.add(obj6);
                    }
                }
                ArrayList arrayList12 = new ArrayList();
                for (Object obj7 : arrayList11) {
                    ProjectedRow projectedRow2 = (ProjectedRow) obj7;
                    // A blank query keeps every row; otherwise the ticker must contain it,
                    // ignoring case.
                    if (StringsKt.isBlank(str4) || StringsKt.contains(projectedRow2.card.getTicker(), str4, true)) {
                        arrayList12.add(obj7);
                    }
                }
                obj = arrayList12;
                return obj;
        }
    }
}
