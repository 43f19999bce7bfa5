/*
 * Four-input suspend lambda that packs a ScanItem, an index, a CurveStyle and a token string into
 * a Quadruple without suspending.
 */
package app.ui2;

import java.io.Serializable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle;
import kotlin.jvm.functions.Function5;

public final class TradeSignalCoroutine extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public ScanItem scanItem;
    public int index;
    public CurveStyle curveStyle;
    public String token;

    public TradeSignalCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object serializable) {
        // Each call builds a new instance of arity 5 (four values plus the continuation) and
        // stores the arguments in its fields, so this instance is never altered by a call.
        TradeSignalCoroutine coroutine = new TradeSignalCoroutine(5, (Continuation) serializable);
        coroutine.scanItem = (ScanItem) obj;
        // The index may arrive as any Number and is narrowed with intValue, so a Long 7 becomes
        // the int 7.
        coroutine.index = ((Number) obj2).intValue();
        coroutine.curveStyle = (CurveStyle) obj3;
        coroutine.token = (String) obj4;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before anything is packed.
        ResultKt.throwOnFailure(obj);
        return new Quadruple(this.scanItem, new Integer(this.index), this.curveStyle, this.token);
    }
}
