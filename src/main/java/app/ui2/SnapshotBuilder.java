/*
 * Combines a DeckKey, a map, a CurveStyle, a Boolean and a number into one Pair, with a
 * continuation as the sixth argument. invoke casts and unboxes them into a new instance and runs
 * it at once. The result pairs a Quadruple of the first four values with the number boxed as a
 * Long.
 */
package app.ui2;

import java.util.Map;

import a.a_2;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function6;

public final class SnapshotBuilder extends X3.j_2 implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public boolean premium;
    public long timestamp;
    public DeckKey deckKey;
    public Map unsupportedTier;
    public CurveStyle style;

    public SnapshotBuilder(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object deckKey, Object map, Object style, Object cancelled, Object longValue, Object continuation) {
        // The Boolean and Number are unboxed here, so a null in either position throws
        // NullPointerException before any work is done.
        boolean booleanValue = ((Boolean) cancelled).booleanValue();
        // Any Number is accepted, and longValue truncates fractions, so 2.9 becomes 2.
        long longValue2 = ((Number) longValue).longValue();
        Continuation continuation2 = (Continuation) continuation;
        SnapshotBuilder builder = new SnapshotBuilder(continuation2);
        builder.deckKey = (DeckKey) deckKey;
        builder.unsupportedTier = (Map) map;
        builder.style = (CurveStyle) style;
        builder.premium = booleanValue;
        builder.timestamp = longValue2;
        return builder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.G0(result);
        return new Pair(new Quadruple(this.deckKey, this.unsupportedTier, this.style, this.premium), new Long(this.timestamp));
    }
}
