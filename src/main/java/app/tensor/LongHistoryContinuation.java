package app.tensor;

import app.history.util.AppUtils;
import xyz.elmetor.gibmemestrategist.database.HistoryDao;
import xyz.elmetor.gibmemestrategist.database.LongHistoryEntity;

/**
 * State of a suspended AppUtils.insertLongSnapThrottled call. The dao and entity are held here
 * between resumptions, not in the arguments.
 */
public final class LongHistoryContinuation extends X3.c_2 {
    public HistoryDao dao;
    public LongHistoryEntity entity;
    public Object result;
    public int label;

    public LongHistoryContinuation(V3.e_2 continuation) {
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
