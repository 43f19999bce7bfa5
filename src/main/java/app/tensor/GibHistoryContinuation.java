/*
 * Suspension state for the static AppUtils.insertGibSnapCapped, keeping the HistoryDao and the
 * GibHistoryEntity between suspensions. There is no owner field because the target is static. On
 * resumption it re-enters insertGibSnapCapped with itself, so the insert carries on from its saved
 * step.
 */
package app.tensor;

import app.history.util.AppUtils;
import xyz.elmetor.gibmemestrategist.database.GibHistoryEntity;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class GibHistoryContinuation extends ContinuationImpl {
    public HistoryDao dao;
    public GibHistoryEntity entity;
    public Object result;
    public int label;

    public GibHistoryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return AppUtils.insertGibSnapCapped(null, null, this);
    }
}
