/*
 * Four-argument suspend lambda that bundles three flow values into one Triple, with kind choosing
 * the argument types and their order. invoke casts the first three arguments, stores them in a new
 * instance of the same kind and runs its invokeSuspend at once, which returns the Triple without
 * suspending. The count, items and option fields carry the values from invoke to invokeSuspend;
 * items holds a Map for kinds 0 to 2 and a List otherwise.
 */
package app.ui2;

import java.util.List;
import java.util.Map;

import app.display.DisplayOption;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter;

public final class PairSelectContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Whole number unboxed from any Number argument; it is boxed again as an Integer in the
     * Triple.
     */
    public int count;
    public Object items;
    public Object option;
    /**
     * Selector fixed at construction; any value other than 0, 1 and 2 takes the default branch.
     */
    public final int kind;

    public PairSelectContinuation(final int arity, final Continuation continuation, final int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        switch (kind) {
            case 0: {
                final Map map = (Map) o;
                // Kind 0 expects map, number, CurveStyle; a different type in any slot fails its
                // cast with ClassCastException.
                final int intValue = ((Number) o2).intValue();
                final CurveStyle curveStyle = (CurveStyle) o3;
                final Continuation continuation = (Continuation) o4;
                final PairSelectContinuation pairSelectContinuation = new PairSelectContinuation(4, continuation, 0);
                pairSelectContinuation.items = map;
                pairSelectContinuation.count = intValue;
                pairSelectContinuation.option = curveStyle;
                return pairSelectContinuation.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                // Kind 1 takes the number first, then the map and the HoldingsFilter.
                final int intValue = ((Number) o).intValue();
                final Map map = (Map) o2;
                final HoldingsFilter holdingsFilter = (HoldingsFilter) o3;
                final Continuation continuation = (Continuation) o4;
                final PairSelectContinuation pairSelectContinuation = new PairSelectContinuation(4, continuation, 1);
                pairSelectContinuation.count = intValue;
                pairSelectContinuation.items = map;
                pairSelectContinuation.option = holdingsFilter;
                return pairSelectContinuation.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                // Kind 2 takes number, DisplayOption and map, in that order.
                final int intValue = ((Number) o).intValue();
                final DisplayOption displayOption = (DisplayOption) o2;
                final Map map = (Map) o3;
                final Continuation continuation = (Continuation) o4;
                final PairSelectContinuation pairSelectContinuation = new PairSelectContinuation(4, continuation, 2);
                pairSelectContinuation.count = intValue;
                pairSelectContinuation.option = displayOption;
                pairSelectContinuation.items = map;
                return pairSelectContinuation.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // The default kind reads a List instead of a Map, followed by the number and a
                // HoldingsFilter.
                final List list = (List) o;
                final int intValue = ((Number) o2).intValue();
                final HoldingsFilter holdingsFilter = (HoldingsFilter) o3;
                final Continuation continuation = (Continuation) o4;
                final PairSelectContinuation pairSelectContinuation = new PairSelectContinuation(4, continuation, 3);
                pairSelectContinuation.items = list;
                pairSelectContinuation.count = intValue;
                pairSelectContinuation.option = holdingsFilter;
                return pairSelectContinuation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0: {
                // Each branch first rethrows a failed result, then builds the Triple.
                ResultKt.throwOnFailure(o);
                final Map items = (Map) this.items;
                final int count = this.count;
                final CurveStyle option = (CurveStyle) this.option;
                // Triple order follows kind 0's argument order: a map, 3 and a style give (map, 3,
                // style).
                return new Triple(items, new Integer(count), option);
            }
            case 1: {
                ResultKt.throwOnFailure(o);
                final int count = this.count;
                final Map items = (Map) this.items;
                final HoldingsFilter option = (HoldingsFilter) this.option;
                // Kind 1 puts the count first: (3, map, filter).
                return new Triple(new Integer(count), items, option);
            }
            case 2: {
                ResultKt.throwOnFailure(o);
                final int count = this.count;
                final DisplayOption option = (DisplayOption) this.option;
                final Map items = (Map) this.items;
                // Kind 2 output order: count, display option, map.
                return new Triple(new Integer(count), option, items);
            }
            default: {
                ResultKt.throwOnFailure(o);
                final List items = (List) this.items;
                final int count = this.count;
                final HoldingsFilter option = (HoldingsFilter) this.option;
                // Default kind returns (list, count, filter).
                return new Triple(items, new Integer(count), option);
            }
        }
    }
}
