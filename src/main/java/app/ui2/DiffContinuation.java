/*
 * Three-argument suspend lambda that combines two maps, with kind picking the operation. Kind 0
 * subtracts right counts from left counts per key, clamping at zero. Kind 1 pairs the two maps.
 * Any other kind filters the left map's values with CrowdDashboardScreenKt.valueFilter, maps each
 * through a KeyedLookupMapper over the right map and returns a List. invoke copies the maps into a
 * new instance of the same kind and runs invokeSuspend directly, so no call here suspends.
 */
package app.ui2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.dashboard.CrowdDashboardScreenKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.sequences.SequencesKt;

public final class DiffContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Maps captured by invoke; invokeSuspend reads them, so they must be set before it runs.
     */
    public Map left;
    public Map right;
    /**
     * Operation selector fixed at construction; every value other than 0 and 1 takes the default
     * branch.
     */
    public final int kind;

    public DiffContinuation(final int arity, final Continuation continuation, final int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final int kind = this.kind;
        final Map map = (Map) o;
        final Map map2 = (Map) o2;
        final Continuation continuation = (Continuation) o3;
        // Each branch builds a new instance rather than reusing this one, so the receiver's fields
        // stay untouched.
        switch (kind) {
            case 0: {
                final DiffContinuation diffContinuation = new DiffContinuation(3, continuation, 0);
                diffContinuation.left = map;
                diffContinuation.right = map2;
                return diffContinuation.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                final DiffContinuation diffContinuation = new DiffContinuation(3, continuation, 1);
                diffContinuation.left = map;
                diffContinuation.right = map2;
                return diffContinuation.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                final DiffContinuation diffContinuation = new DiffContinuation(3, continuation, 2);
                diffContinuation.left = map;
                diffContinuation.right = map2;
                return diffContinuation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0: {
                ResultKt.throwOnFailure(o);
                final Map leftMap = this.left;
                final Map rightMap = this.right;
                // Sized from the left map because the result has exactly one entry per left key;
                // keys found only in the right map are dropped.
                final Map result = new LinkedHashMap<>(MapsKt.mapCapacity(leftMap.size()));
                for (final Map.Entry entry : (Set<Map.Entry>) leftMap.entrySet()) {
                    final Object key = entry.getKey();
                    final String s = (String) entry.getKey();
                    final int intValue = ((Number) entry.getValue()).intValue();
                    // A key missing from the right map counts as zero, so the left count passes
                    // through unchanged.
                    final Integer n = (Integer) rightMap.get(s);
                    int remaining = 0;
                    // Example: left 5 and right 3 give 2; left 2 and right 7 give -5, which is
                    // stored as 0.
                    final int difference = intValue - (n != null ? n.intValue() : 0);
                    // Negative differences are clamped to zero.
                    if (difference >= 0) {
                        remaining = difference;
                    }
                    result.put(key, new Integer(remaining));
                }
                return result;
            }
            case 1: {
                ResultKt.throwOnFailure(o);
                final Map leftMap = this.left;
                final Map rightMap = this.right;
                return new Pair(leftMap, rightMap);
            }
            default: {
                ResultKt.throwOnFailure(o);
                final Map leftMap = this.left;
                final Map rightMap = this.right;
                return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) leftMap.values()), CrowdDashboardScreenKt.valueFilter), new KeyedLookupMapper(rightMap, 2)));
            }
        }
    }
}
