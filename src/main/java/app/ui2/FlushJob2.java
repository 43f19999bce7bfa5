/*
 * Coroutine body that asks a WalletViewModel to run updateState once per launch. invoke builds a
 * fresh job through create for every call, runs it with Unit, and returns Unit whatever the body
 * yields.
 */
package app.ui2;

import app.tournament.WalletViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlushJob2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel this$0;

    public FlushJob2(WalletViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new FlushJob2(this.this$0, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FlushJob2 job = (FlushJob2) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown, so updateState is skipped in that case.
        ResultKt.throwOnFailure(obj);
        this.this$0.updateState();
        return Unit.INSTANCE;
    }
}
