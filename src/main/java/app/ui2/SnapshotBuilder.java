package app.ui2;

import java.util.Map;

import app.ui3.a_2;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;

public final class SnapshotBuilder extends X3.j_2 implements e4.i {
    public boolean premium;
    public long timestamp;
    public DeckKey deckKey;
    public Map unsupportedTier;
    public CurveStyle style;

    public SnapshotBuilder(V3.e_2 continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object deckKey, Object map, Object style, Object cancelled, Object longValue, Object continuation) {
        boolean booleanValue = ((Boolean) cancelled).booleanValue();
        long longValue2 = ((Number) longValue).longValue();
        V3.e_2 continuation2 = (V3.e_2) continuation;
        SnapshotBuilder builder = new SnapshotBuilder(continuation2);
        builder.deckKey = (DeckKey) deckKey;
        builder.unsupportedTier = (Map) map;
        builder.style = (CurveStyle) style;
        builder.premium = booleanValue;
        builder.timestamp = longValue2;
        return builder.invokeSuspend(Q3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W3.a_2 suspended = W3.a_2.COROUTINE_SUSPENDED;
        a_2.G0(result);
        // The result nests the first four values in a Quadruple and joins that with the boxed
        // timestamp.
        return new Q3.h_2(new Quadruple(this.deckKey, this.unsupportedTier, this.style, this.premium), new Long(this.timestamp));
    }
}
