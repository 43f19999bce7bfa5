/*
 * Suspension state for the static AppUtils.insertGibSnapsCapped, holding a HistoryDao and an
 * untyped key across suspensions. There is no owner field because the target is static. On
 * resumption it re-enters insertGibSnapsCapped with itself, so the call continues where it paused.
 */
package app.tensor;

import app.history.util.AppUtils;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class HistoryContinuation extends ContinuationImpl {
    public HistoryDao dao;
    public Object key;
    public Object result;
    public int label;

    public HistoryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return AppUtils.insertGibSnapsCapped(null, null, this);
    }
}
