/*
 * Suspension state for the static AppUtils.insertPriceSnapCapped, keeping the HistoryDao and the
 * PriceHistoryEntity between suspensions. There is no owner field because the target is static. On
 * resumption it re-enters insertPriceSnapCapped with itself, so the insert carries on from its
 * saved step.
 */
package app.tensor;

import app.history.util.AppUtils;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import xyz.elmetor.gibmemestrategist.database.PriceHistoryEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PriceHistoryContinuation extends ContinuationImpl {
    public HistoryDao dao;
    public PriceHistoryEntity entity;
    public Object result;
    public int label;

    public PriceHistoryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return AppUtils.insertPriceSnapCapped(null, null, this);
    }
}
