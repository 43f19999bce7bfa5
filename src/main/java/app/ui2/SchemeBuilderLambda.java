/*
 * Implements three combine steps as one suspend lambda taking four inputs plus a continuation.
 * invoke casts the arguments for the chosen kind, stores them on a new instance in the shared
 * fields items, extra, maps and values, and runs invokeSuspend right away. Kind 0 bundles the four
 * values into a Quadruple, kind 1 builds a QueryProjections from a query and cards, and kind 2
 * builds an ordered per-key map of lists. No body suspends, so invoke returns the built object
 * directly.
 */
package app.ui2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import xyz.elmetor.gibmemestrategist.schemes.CardProjection;
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard;
import xyz.elmetor.gibmemestrategist.schemes.Mode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function5;

// One class serves three five-argument combine lambdas; kind selects which one.
public final class SchemeBuilderLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * These four fields change meaning with kind. Each invoke branch must fill them exactly as the
     * matching invokeSuspend branch reads them back, so the two switches must stay in step.
     */
    public Collection items;
    public Object extra;
    public Object maps;
    public final int kind;
    public Object values;

    /**
     * The first argument is the arity passed to SuspendLambda; invoke always passes 5.
     */
    public SchemeBuilderLambda(int i, Continuation order, int i2) {
        super(i, order);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object key, Object second, Object continuation, Object flag, Object instance) {
        switch (kind) {
            case 0:
                List list = (List) key;
                Map map = (Map) second;
                List list2 = (List) continuation;
                List list3 = (List) flag;
                Continuation order = (Continuation) instance;
                // A new instance for each call keeps one call's inputs apart from another's.
                SchemeBuilderLambda flatMapLatest = new SchemeBuilderLambda(5, order, 0);
                flatMapLatest.items = list;
                flatMapLatest.extra = map;
                flatMapLatest.maps = list2;
                flatMapLatest.values = list3;
                return flatMapLatest.invokeSuspend(Unit.INSTANCE);
            case 1:
                String str = (String) key;
                List list4 = (List) second;
                CurveStyle style = (CurveStyle) continuation;
                List list5 = (List) flag;
                Continuation order2 = (Continuation) instance;
                SchemeBuilderLambda flatMapLatest2 = new SchemeBuilderLambda(5, order2, 1);
                flatMapLatest2.values = str;
                flatMapLatest2.items = list4;
                flatMapLatest2.extra = style;
                flatMapLatest2.maps = list5;
                return flatMapLatest2.invokeSuspend(Unit.INSTANCE);
            default:
                Set set = (Set) key;
                Map map2 = (Map) second;
                Map map3 = (Map) continuation;
                Mode mode = (Mode) flag;
                Continuation order3 = (Continuation) instance;
                SchemeBuilderLambda flatMapLatest3 = new SchemeBuilderLambda(5, order3, 2);
                flatMapLatest3.items = set;
                flatMapLatest3.extra = map2;
                flatMapLatest3.maps = map3;
                flatMapLatest3.values = mode;
                return flatMapLatest3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object invokeSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                // Each branch first rethrows a failed resume result.
                ResultKt.throwOnFailure(result);
                List itemList = (List) items;
                Map extraMap = (Map) extra;
                List mapList = (List) maps;
                List valueList = (List) values;
                return new Quadruple(itemList, extraMap, mapList, valueList);
            case 1:
                ResultKt.throwOnFailure(result);
                String query = (String) values;
                List cards = (List) items;
                CurveStyle style = (CurveStyle) extra;
                List extraList = (List) maps;
                // Only cards with a non-null projection enter the map, keyed by card key. For
                // cards A(p1), B(no projection) and A(p2), toMap keeps the later pair and gives
                // {A=p2}.
                Iterable cardIterable = (Iterable) cards;
                ArrayList pairs = new ArrayList();
                Iterator cardIterator = cardIterable.iterator();
                while (cardIterator.hasNext()) {
                    Object nextCard = cardIterator.next();
                    ReadyCard card = (ReadyCard) nextCard;
                    CardProjection projection = card.getProjection();
                    Pair pair = null;
                    if (projection != null) {
                        String cardKey = card.getKey();
                        pair = new Pair(cardKey, projection);
                    }
                    if (pair != null) {
                        pairs.add(pair);
                    }
                }
                // An empty card list, or one where no card has a projection, gives an empty map.
                Map map = MapsKt.toMap(pairs);
                // query, style and extraList pass through unchanged.
                return new QueryProjections(query, map, style, extraList);
            default:
                ResultKt.throwOnFailure(result);
                Set keys = (Set) items;
                Map selected = (Map) extra;
                Map priceMap = (Map) maps;
                Mode mode = (Mode) values;
                // PRICE swaps in the third argument's map and POWER keeps the second's. A null
                // mode throws NullPointerException at this switch, and any other Mode constant
                // throws NoWhenBranchMatchedException.
                switch (mode) {
                    case PRICE:
                        selected = priceMap;
                        break;
                    case POWER:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Iterable keyIterable = (Iterable) keys;
                int capacity;
                // Capacity comes from mapCapacity of CollectionsKt.collectionSizeOrDefault(keys, 10) and is never below 16;
                // LinkedHashMap keeps the set's iteration order.
                Map grouped = new LinkedHashMap((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keyIterable, 10))) < 16 ? 16 : capacity);
                Iterator keyIterator = keyIterable.iterator();
                while (keyIterator.hasNext()) {
                    Object next = keyIterator.next();
                    String key = (String) next;
                    // A key absent from the chosen map gets an empty list instead of null, so
                    // every key of the set appears in the result. For example, keys {A, B} and
                    // chosen map {A=[x]} give {A=[x], B=[]}.
                    List list = (List) selected.get(key);
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    grouped.put(next, list);
                }
                return grouped;
        }
    }
}
