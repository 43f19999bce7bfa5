/*
 * Suspension state for the static AppUtils.insertLongSnapThrottled, keeping the HistoryDao and the
 * LongHistoryEntity between suspensions. There is no owner field because the target is static. On
 * resumption it re-enters insertLongSnapThrottled with itself, so the insert carries on from its
 * saved step.
 */
package app.tensor;

import app.history.util.AppUtils;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import xyz.elmetor.gibmemestrategist.database.LongHistoryEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LongHistoryContinuation extends ContinuationImpl {
    public HistoryDao dao;
    public LongHistoryEntity entity;
    public Object result;
    public int label;

    public LongHistoryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return AppUtils.insertLongSnapThrottled(null, null, this);
    }
}
