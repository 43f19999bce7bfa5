/*
 * Holds two five-argument coroutine bodies chosen by $r8$classId, each run to completion by
 * invokeSuspend right after invoke copies its inputs into a fresh instance. Body 0 turns a list of
 * ComparisonCard values into one ComparisonColumnData per horizon key, with a label, the cards
 * sorted for that horizon, and each ticker's 1-based rank. Body 1 maps each card's ticker to its
 * power at an hour offset, using a curve-based forecast when the offset is positive. L$0, I$0 and
 * L$1 carry the list, the hour offset and a query or curve style from invoke to invokeSuspend.
 */
package app.ui2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.actions.HashCombiner;
import app.animation.HoursOption;
import app.animation.HorizonOffsets;
import xyz.elmetor.gibmemestrategist.schemes.CardProjection;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator;
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function5;

public final class ForecastSlotCoroutine extends X3.j_2 implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * L$0 holds the card list, I$0 the hour offset, and L$1 the search text in body 0 or the
     * CurveStyle in body 1.
     */
    public List L$0;
    public int I$0;
    public Object L$1;
    public final int $r8$classId;

    /**
     * The arity goes to the superclass with the continuation; invoke always passes 5.
     */
    public ForecastSlotCoroutine(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.$r8$classId = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object serializable) {
        Unit unit = Unit.INSTANCE;
        int i = this.$r8$classId;
        // Body 0 reads arguments 1, 2 and 4; body 1 reads arguments 2, 3 and 4 and ignores this
        // cast list.
        List list = (List) obj;
        switch (i) {
            case 0:
                int intValue = ((Number) obj2).intValue();
                String str = (String) obj4;
                Continuation continuation = (Continuation) serializable;
                ForecastSlotCoroutine forecastSlotCoroutine = new ForecastSlotCoroutine(5, continuation, 0);
                forecastSlotCoroutine.L$0 = list;
                forecastSlotCoroutine.I$0 = intValue;
                forecastSlotCoroutine.L$1 = str;
                return forecastSlotCoroutine.invokeSuspend(unit);
            default:
                List list2 = (List) obj2;
                int intValue2 = ((Number) obj3).intValue();
                CurveStyle curveStyle = (CurveStyle) obj4;
                Continuation continuation2 = (Continuation) serializable;
                ForecastSlotCoroutine forecastSlotCoroutine2 = new ForecastSlotCoroutine(5, continuation2, 1);
                forecastSlotCoroutine2.L$0 = list2;
                forecastSlotCoroutine2.I$0 = intValue2;
                forecastSlotCoroutine2.L$1 = curveStyle;
                return forecastSlotCoroutine2.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.G0(obj);
                List list = this.L$0;
                int i = this.I$0;
                String str = (String) this.L$1;
                // Columns come only from the first card's horizon keys; an empty list yields an
                // empty result.
                ComparisonCard comparisonCard = (ComparisonCard) CollectionsKt.firstOrNull(list);
                Set set;
                if (comparisonCard == null || (set = comparisonCard.powerByHorizon.keySet()) == null) {
                    set = EmptySet.INSTANCE;
                }
                Iterable sortedWith = CollectionsKt.sortedWith((Iterable) set, new SortComparator(12));
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedWith, 10));
                for (Number number : (Iterable<Number>) sortedWith) {
                    int intValue = number.intValue();
                    // Key -1 is always labelled "Now".
                    String formatDurationDHM = "Now";
                    if (intValue != -1) {
                        // The selected hour offset falls into this column's day: show it exactly
                        if (intValue * 24 + 1 <= i && i <= (intValue + 1) * 24) {
                            // A matched range with a non-positive offset, possible only for keys
                            // below -1, leaves the label as "Now".
                            if (i > 0) {
                                if (i < 24) {
                                    formatDurationDHM = org.bouncycastle.jcajce.provider.symmetric.a_2.e(i, "+", "h");
                                } else {
                                    int hours = i % 24;
                                    formatDurationDHM = hours == 0 ? org.bouncycastle.jcajce.provider.symmetric.a_2.e(i / 24, "+", "d")
                                            : HashCombiner.formatDuration("+", i / 24, "d +", hours, "h");
                                }
                            }
                        } else {
                            // Otherwise the label comes from HorizonOffsets.OPTIONS at the key's
                            // index, or "-" when the key is outside that list.
                            HoursOption hoursOption = (HoursOption) CollectionsKt.getOrNull(HorizonOffsets.OPTIONS, intValue);
                            formatDurationDHM = hoursOption != null ? hoursOption.label : "-";
                        }
                    }
                    // Ranks start at 1 and are taken over the whole sorted list before the query
                    // filter, so filtered cards keep their overall rank. A duplicate ticker keeps
                    // its later rank in toMap.
                    List sortedWith2 = CollectionsKt.sortedWith(list, new KeyComparator2(intValue));
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedWith2, 10));
                    int i2 = 0;
                    for (Object obj2 : sortedWith2) {
                        int i3 = i2 + 1;
                        if (i2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        arrayList2.add(new Pair(((ComparisonCard) obj2).ticker, new Integer(i3)));
                        i2 = i3;
                    }
                    Map map = MapsKt.toMap(arrayList2);
                    // Non-blank text keeps only cards whose ticker contains it, ignoring case; the
                    // rank map still covers every card.
                    if (!StringsKt.isBlank(str)) {
                        ArrayList arrayList3 = new ArrayList();
                        for (Object obj3 : sortedWith2) {
                            if (StringsKt.contains(((ComparisonCard) obj3).ticker, str, true)) {
                                arrayList3.add(obj3);
                            }
                        }
                        sortedWith2 = arrayList3;
                    }
                    arrayList.add(new ComparisonColumnData(formatDurationDHM, intValue, sortedWith2, map));
                }
                return arrayList;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a.a_2.G0(obj);
                Iterable iterable = this.L$0;
                int i4 = this.I$0;
                CurveStyle curveStyle = (CurveStyle) this.L$1;
                // Capacity is at least 16. For duplicate tickers the later card's power replaces
                // the earlier one, and the key keeps its first insertion position.
                int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                Map linkedHashMap = new LinkedHashMap(mapCapacity);
                for (ReadyCard readyCard : (Iterable<ReadyCard>) iterable) {
                    Double power;
                    // At offset 0 or below the current raw power is used; otherwise the forecast,
                    // falling back to raw power when it returns null.
                    if (i4 <= 0) {
                        power = readyCard.getRawPower();
                    } else {
                        CardProjection projection = readyCard.getProjection();
                        power = PredictionCalculator.priceForecastNoHistory(readyCard, projection, curveStyle, i4);
                        if (power == null) {
                            power = readyCard.getRawPower();
                        }
                    }
                    linkedHashMap.put(readyCard.getTicker(), power);
                }
                return linkedHashMap;
        }
    }
}
